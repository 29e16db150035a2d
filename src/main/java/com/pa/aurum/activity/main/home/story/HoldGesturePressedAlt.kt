/*
 * Press handler: calls onStop on press, waits for release, then calls onStart and clears the
 * shared pressed flag.
 */
package com.pa.aurum.activity.main.home.story

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

internal class HoldGesturePressedAlt(
    private val onStop: () -> Unit,
    private val onStart: () -> Unit,
    private val pressed: Ref.BooleanRef,
) : suspend (PressGestureScope, Offset) -> Unit {
    override suspend fun invoke(
        scope: PressGestureScope,
        offset: Offset,
    ) {
        onStop()
        scope.awaitRelease()
        onStart()
        // Resets the flag that PressMarkPressedAlt sets, so ReleaseNextAlt can call onNext again.
        pressed.element = false
    }
}
