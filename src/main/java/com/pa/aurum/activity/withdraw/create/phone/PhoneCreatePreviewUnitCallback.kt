package com.pa.aurum.activity.withdraw.create.phone

// Extracted lambda at file scope — instantiated once.
private object PhoneCreatePreviewUnitCallback : () -> Unit {
    /**
     * Does nothing, so one stateless shared instance serves every caller.
     */
    override fun invoke() { }
}
