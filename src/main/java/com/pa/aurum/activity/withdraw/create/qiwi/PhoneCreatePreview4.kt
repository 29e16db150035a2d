/*
 * A do-nothing callback taking a Boolean; invoke ignores the checked value.
 */
package com.pa.aurum.activity.withdraw.create.qiwi

private object PhoneCreatePreview4 : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
    }
}
