package com.pa.aurum.activity.withdraw.create.phone

// Extracted lambda at file scope — instantiated once.
private object PhoneCreatePreviewStringCallback2 : (String) -> Unit {
    /**
     * Discards the string; calling this changes no state anywhere.
     */
    override fun invoke(it: String) { }
}
