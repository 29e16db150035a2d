/*
 * Pairs a bank's name with its numeric bank code.
 */
package com.ma.common.core.models.withdraw.pix

data class BankCodeListItem(
    val bank_name: String,
    val bank_code: Int,
)
