/*
 * Marks the shared flag true on its event, so ReleaseNextAlt skips onNext until the flag is
 * cleared.
 */
package com.pa.aurum.activity.main.home.story

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

internal class PressMarkPressedAlt(
    private val pressed: Ref.BooleanRef,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        pressed.element = true
    }
}
