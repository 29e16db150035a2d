package com.pa.aurum.activity.withdraw.create.phone

// Extracted lambda at file scope — instantiated once.
private object PhoneCreatePreviewBooleanCallback : (Boolean) -> Unit {
    /**
     * The boolean is dropped, so no state changes on any call.
     */
    override fun invoke(value: Boolean) { }
}
