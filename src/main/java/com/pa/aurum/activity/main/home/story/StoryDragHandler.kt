/*
 * Builds a drag callback that consumes each pointer change and adds its vertical movement to the
 * shared offset, clamped to the range 0 to 130.
 */
package com.pa.aurum.activity.main.home.story

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.math.max
import kotlin.math.min

internal fun StoryDragHandler(offsetY: MutableFloatState): (PointerInputChange, Offset) -> Unit {
    return { change, amount ->
        change.consume()
        // For example, an offset of 120f plus a 25f drag gives 130f, not 145f.
        offsetY.floatValue = max(0f,
            min(130f, offsetY.floatValue.plus(amount.y)))
    }
}
