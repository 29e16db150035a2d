/*
 * Applies each drag's y delta to the shared offsetY and keeps it within 0 to 130, so
 * DragEndCheckAlt can test for exactly 130.
 */
package com.pa.aurum.activity.main.home.story

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.math.max
import kotlin.math.min

internal class DragUpdateAlt(
    private val offsetY: MutableFloatState,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // Marks the change consumed so that other gesture detectors skip it.
        change.consume()
        offsetY.floatValue =
            max(
                0f,
                min(130f, offsetY.floatValue + dragAmount.y)
            )
    }
}
