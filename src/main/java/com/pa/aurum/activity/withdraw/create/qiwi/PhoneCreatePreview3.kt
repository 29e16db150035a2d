/*
 * A do-nothing callback with no arguments; invoke simply returns.
 */
package com.pa.aurum.activity.withdraw.create.qiwi

private object PhoneCreatePreview3 : Function0<Unit>{
    override fun invoke() {
    }
}
