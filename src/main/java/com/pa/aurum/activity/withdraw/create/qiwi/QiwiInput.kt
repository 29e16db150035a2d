/*
 * Immutable state for a withdrawal form: the entered number and amount as raw strings, the
 * available balance, country picker selection and expansion, a loading flag, and per-field
 * validation errors.
 */
package com.pa.aurum.activity.withdraw.create.qiwi

import com.ma.common.withdraw.MappedCountry
import com.pa.aurum.activity.withdraw.BalanceError
import com.pa.aurum.activity.withdraw.NumberError

data class QiwiInput(
    val number: String,
    val balance: Int,
    val moneyCount: String = "150",
    val moneyPreview: String = "15",
    val selectedCountry: MappedCountry,
    val countries: List<MappedCountry>,
    val isExpanded: Boolean = false,
    val isLoading: Boolean = false,
    val balanceError: BalanceError = BalanceError.None,
    val numberError: NumberError = NumberError.None
)
