/*
 * Holds the TON withdrawal form state: wallet and amount as typed text, balance, preview, rate,
 * loading flag and validation errors.
 */
package com.pa.aurum.activity.withdraw.create.ton

import com.pa.aurum.activity.withdraw.BalanceError
import com.pa.aurum.activity.withdraw.NumberError

data class TonInput(
    val wallet: String,
    val balance: Int,
    val moneyCount: String = "150",
    val moneyPreview: String = "0",
    val exchangeRate: Double = 0.0,
    val isLoading: Boolean = true,
    val balanceError: BalanceError = BalanceError.None,
    val numberError: NumberError = NumberError.None,
)
