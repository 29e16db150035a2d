/*
 * Calls onBack on its Offset event, but only while the shared pressed flag is false.
 */
package com.pa.aurum.activity.main.home.story

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

internal class PressReleaseBack(
    private val pressed: Ref.BooleanRef,
    private val onBack: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        if (!pressed.element) onBack()
    }
}
