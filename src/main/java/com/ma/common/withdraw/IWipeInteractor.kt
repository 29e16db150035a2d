/*
 * Declares two phone-number checks that take no arguments and return nothing.
 */
package com.ma.common.withdraw

interface IWipeInteractor {

    fun checkPhoneLastNumber()

    fun checkQiwiLastNumber()
}
