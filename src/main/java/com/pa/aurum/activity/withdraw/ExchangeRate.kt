package com.pa.aurum.activity.withdraw

/**
 * The answer of GET exchangeRate: how much of the target currency one coin is worth.
 */
data class ExchangeRate(
    val currency: String,
    val rate: Double
)
