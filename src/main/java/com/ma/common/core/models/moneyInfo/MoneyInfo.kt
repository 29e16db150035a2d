/*
 * Mutable coin and bonus totals, both zero when not given.
 */
package com.ma.common.core.models.moneyInfo

data class MoneyInfo(
    var totalCoins: Int = 0,
    var totalBonuses: Int = 0
)
