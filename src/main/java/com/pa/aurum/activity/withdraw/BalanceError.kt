package com.pa.aurum.activity.withdraw

import androidx.annotation.StringRes
import com.pa.aurum.R

sealed class BalanceError {
    data object None : BalanceError()

    /**
     * Empty or non-numeric input, or more coins than the balance holds.
     */
    data class NotEnoughMoney(@StringRes val message: Int = R.string.not_enough_coins) : BalanceError()

    /**
     * Fewer coins than the smallest withdrawal.
     */
    data class MinimalValue(@StringRes val message: Int = R.string.minimal_coin_count) : BalanceError()
}
