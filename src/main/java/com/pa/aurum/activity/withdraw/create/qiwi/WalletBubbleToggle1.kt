/*
 * Callback that flips the shared walletBubble flag, so successive calls alternate it between true
 * and false.
 */
package com.pa.aurum.activity.withdraw.create.qiwi

import androidx.compose.runtime.MutableState

internal class WalletBubbleToggle1(
    private val walletBubble: MutableState<Boolean>
): () -> Unit{
    override fun invoke() {
        // invert the wallet bubble visibility
        walletBubble.value = !walletBubble.value
    }
}
