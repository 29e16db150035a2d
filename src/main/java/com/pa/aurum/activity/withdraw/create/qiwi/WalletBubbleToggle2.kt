/*
 * Callback that flips the shared walletBubble flag; calling it twice restores the original value.
 */
package com.pa.aurum.activity.withdraw.create.qiwi

import androidx.compose.runtime.MutableState

internal class WalletBubbleToggle2(
    private val walletBubble: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // toggle the wallet bubble visibility
        walletBubble.value = !walletBubble.value
    }
}
