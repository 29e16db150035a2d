/*
 * A do-nothing callback taking a String; invoke ignores its argument.
 */
package com.pa.aurum.activity.withdraw.create.qiwi

private object PhoneCreatePreview1 : Function1<String, Unit>{
    override fun invoke(it: String) {
    }
}
