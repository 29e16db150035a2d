/*
 * Ends a vertical drag: at the full 130 offset it closes, otherwise it snaps offsetY back to zero
 * and resumes.
 */
package com.pa.aurum.activity.main.home.story

import androidx.compose.runtime.MutableFloatState
import kotlin.math.abs

internal class DragEndCheck(
    private val onClose: () -> Unit,
    private val onStart: () -> Unit,
    private val offsetY: MutableFloatState,
) : () -> Unit {
    override fun invoke() {
        val offsetValue = offsetY.floatValue
        // An exact match can hold because DragUpdate clamps offsetY to at most 130.
        if (abs(offsetValue) == 130f) onClose()
        else {
            offsetY.floatValue = 0f
            onStart()
        }
    }
}
