/*
 * Creates a new Compose MutableState flag that starts at false, and returns a separate one on
 * every invocation.
 */
package com.pa.aurum.activity.withdraw.create.ton

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object TonBalanceBubbleState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
