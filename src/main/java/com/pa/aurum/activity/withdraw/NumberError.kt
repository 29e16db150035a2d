/*
 * Reports a wallet number's validity; Invalid carries a string resource id for the message.
 */
package com.pa.aurum.activity.withdraw

import androidx.annotation.StringRes
import com.pa.aurum.R

sealed class NumberError {
    data object None : NumberError()
    data class Invalid(@StringRes val message: Int = R.string.wallet_number_error) : NumberError()
}
