/*
 * Each call returns a new MutableState<Boolean> that starts false, the type ToggleIconContent
 * takes as walletBubble.
 */
package com.pa.aurum.activity.withdraw.create.phone

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object WalletBubbleStateFactory : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
