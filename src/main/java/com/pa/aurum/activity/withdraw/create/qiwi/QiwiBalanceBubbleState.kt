/*
 * A no-argument factory: each call creates a new, separate Compose boolean state that starts as
 * false.
 */
package com.pa.aurum.activity.withdraw.create.qiwi

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object QiwiBalanceBubbleState : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }

}
