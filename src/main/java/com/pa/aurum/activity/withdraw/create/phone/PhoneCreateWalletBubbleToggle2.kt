package com.pa.aurum.activity.withdraw.create.phone

import androidx.compose.runtime.MutableState

// Extracted lambda at file scope; toggles the wallet bubble state.
internal class PhoneCreateWalletBubbleToggle2(
    private val walletBubble: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Flips the shared state: true becomes false, false becomes true.
        walletBubble.value = !walletBubble.value
    }
}
