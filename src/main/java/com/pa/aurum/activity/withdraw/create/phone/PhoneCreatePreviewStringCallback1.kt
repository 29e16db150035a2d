package com.pa.aurum.activity.withdraw.create.phone

// Extracted lambda at file scope — instantiated once.
private object PhoneCreatePreviewStringCallback1 : (String) -> Unit {
    /**
     * Discards the string, so invoking this callback has no effect.
     */
    override fun invoke(it: String) { }
}
