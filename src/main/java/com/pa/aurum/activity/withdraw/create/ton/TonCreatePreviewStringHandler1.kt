package com.pa.aurum.activity.withdraw.create.ton

/**
 * Being an object, one instance serves every call, so passing it never changes its identity.
 */
object TonCreatePreviewStringHandler1 : (String) -> Unit {
    override fun invoke(value: String) {
        // No-op callback for the preview
    }
}
