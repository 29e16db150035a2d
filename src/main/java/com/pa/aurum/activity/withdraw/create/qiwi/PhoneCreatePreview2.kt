/*
 * A do-nothing callback taking a String; invoke ignores the text.
 */
package com.pa.aurum.activity.withdraw.create.qiwi

private object PhoneCreatePreview2 : Function1<String, Unit>{
    override fun invoke(text: String) {
    }
}
