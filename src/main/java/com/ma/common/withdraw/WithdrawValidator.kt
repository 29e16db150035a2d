package com.ma.common.withdraw

/**
 * Checks for the phone and QIWI withdraw forms.
 */
object WithdrawValidator {
    const val MIN_COIN_COUNT = 150

    /**
     * "+" and then 7 to 15 digits, the longest an international number can be.
     */
    private val walletRegex = Regex("^\\+\\d{7,15}$")

    /**
     * A whole number from MIN_COIN_COUNT up to the balance; empty or non-numeric input fails.
     */
    fun coinCountIsValid(coinCount: String, balance: Int): Boolean {
        val count = coinCount.toIntOrNull() ?: return false
        return count in MIN_COIN_COUNT..balance
    }

    fun walletIsValid(wallet: String): Boolean = walletRegex.matches(wallet)
}
