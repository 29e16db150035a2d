/*
 * Carries a withdrawal request's method, target wallet string and coin count.
 */
package com.ma.common.core.models.withdraw

data class WithdrawBody(
    val method: String,
    val wallet: String,
    val coinCount: Int
)
