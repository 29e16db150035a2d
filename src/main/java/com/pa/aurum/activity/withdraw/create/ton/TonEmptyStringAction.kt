package com.pa.aurum.activity.withdraw.create.ton

// Ignores the given text
internal object TonEmptyStringAction : (String) -> Unit {
    /**
     * A do-nothing text callback that is shared as one instance.
     */
    override fun invoke(it: String) {
    }
}
