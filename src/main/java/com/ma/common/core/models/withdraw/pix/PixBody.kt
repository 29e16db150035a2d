/*
 * Like a withdrawal body, but its wallet is a structured PixWallet.
 */
package com.ma.common.core.models.withdraw.pix

data class PixBody(
    val method: String,
    val coinCount: Int,
    val wallet: PixWallet,
)
