/*
 * A shared callback that takes a string and ignores it.
 */
package com.pa.aurum.activity.withdraw.create.qiwi

internal object QiwiIgnoreString : (String) -> Unit {

    override fun invoke(item: String) {}

}
