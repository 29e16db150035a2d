/*
 * Flips the shared walletBubble flag on each call, so true becomes false and false becomes true.
 */
package com.pa.aurum.activity.withdraw.create.ton

import androidx.compose.runtime.MutableState

class WalletBubbleToggle(
    private val walletBubble: MutableState<Boolean>
) : (() -> Unit) {
    override fun invoke() {
        walletBubble.value = !walletBubble.value
    }
}
