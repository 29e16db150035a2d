/*
 * Holds one immutable snapshot of a phone-number withdrawal form: the number, balance, amount
 * strings, the selected country and the country list, expanded and loading flags, and balance and
 * number errors, which default to None.
 */
package com.pa.aurum.activity.withdraw.create.phone

import com.ma.common.withdraw.MappedCountry
import com.pa.aurum.activity.withdraw.BalanceError
import com.pa.aurum.activity.withdraw.NumberError

data class PhoneInput(
    val number: String,
    val balance: Int,
    val moneyCount: String = "150",
    val moneyPreview: String = "15",
    val selectedCountry: MappedCountry,
    val countries: List<MappedCountry>,
    val isExpanded: Boolean = false,
    val isLoading: Boolean = false,
    val balanceError: BalanceError = BalanceError.None,
    val numberError: NumberError = NumberError.None,
)
