/*
 * Flips the shared balance-bubble flag on each call by writing back its current value negated.
 */
package com.pa.aurum.activity.withdraw.create.qiwi

import androidx.compose.runtime.MutableState

class ToggleBalanceBubble(
    private val balanceBubble: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        balanceBubble.setBalanceBubbleShown(!balanceBubble.isBalanceBubbleShown())
    }
}
