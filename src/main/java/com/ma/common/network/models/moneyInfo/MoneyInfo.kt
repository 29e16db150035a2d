/*
 * Holds mutable coin and bonus totals; both default to zero when omitted.
 */
package com.ma.common.network.models.moneyInfo

data class MoneyInfo(
    var totalCoins: Int = 0,
    var totalBonuses: Int = 0,
)
