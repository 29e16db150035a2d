package com.pa.aurum.activity.withdraw.create.phone

import androidx.compose.runtime.MutableState

// Extracted lambda at file scope; toggles the wallet bubble state.
internal class PhoneCreateWalletBubbleToggle1(
    private val walletBubble: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Each call flips the flag, so two calls restore the start.
        walletBubble.value = !walletBubble.value
    }
}
