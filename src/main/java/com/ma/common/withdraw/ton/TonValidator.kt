package com.ma.common.withdraw.ton

import com.ma.common.withdraw.WithdrawValidator

/**
 * Checks for the TON withdraw form.
 */
object TonValidator {
    /**
     * A user-friendly address: 48 characters of base64 or base64url.
     */
    private val friendlyAddress = Regex("^[A-Za-z0-9+/_-]{48}$")

    /**
     * A raw address: workchain, ":" and 64 hex digits, e.g. "0:" or "-1:" followed by the hash.
     */
    private val rawAddress = Regex("^-?\\d+:[0-9a-fA-F]{64}$")

    /**
     * The same amount rule as the other methods: MIN_COIN_COUNT up to the balance.
     */
    fun coinCountIsValid(coinCount: String, balance: Int): Boolean =
        WithdrawValidator.coinCountIsValid(coinCount, balance)

    fun walletIsValid(wallet: String): Boolean =
        friendlyAddress.matches(wallet) || rawAddress.matches(wallet)
}
