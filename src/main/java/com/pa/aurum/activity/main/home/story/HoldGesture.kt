/*
 * Press handler: calls onStop as the pointer goes down, suspends in awaitRelease until it lifts,
 * then calls onStart.
 */
package com.pa.aurum.activity.main.home.story

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset

internal class HoldGesture(
    private val onStop: () -> Unit,
    private val onStart: () -> Unit,
) : suspend (PressGestureScope, Offset) -> Unit {
    override suspend fun invoke(scope: PressGestureScope, offset: Offset) {
        onStop()
        scope.awaitRelease()
        onStart()
    }
}
