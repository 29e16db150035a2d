/*
 * Sets the shared pressed flag on its Offset event, which makes PressReleaseBack skip onBack.
 */
package com.pa.aurum.activity.main.home.story

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

internal class PressMarkPressed(
    private val pressed: Ref.BooleanRef,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        pressed.element = true
    }
}
