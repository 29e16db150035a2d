/*
 * Pairs a bank branch with a bank code, both held as strings.
 */
package com.ma.common.core.models.withdraw.pix

data class PixListItem(
    val bank_branch: String,
    val bank_code: String,
)
