/*
 * On drag end, calls onClose if the offset reached 130 exactly; otherwise it resets the offset to
 * 0 and calls onStart.
 */
package com.pa.aurum.activity.main.home.story

import androidx.compose.runtime.MutableFloatState
import kotlin.math.abs

internal class DragEndCheckAlt(
    private val onClose: () -> Unit,
    private val onStart: () -> Unit,
    private val offsetY: MutableFloatState,
) : () -> Unit {
    override fun invoke() {
        val offsetValue = offsetY.floatValue
        // For example, 130f closes, while 129.9f resets.
        if (abs(offsetValue) == 130f) onClose()
        else {
            offsetY.floatValue = 0f
            onStart()
        }
    }
}
