/*
 * Builds a drag-end callback that either closes the story or snaps it back and restarts it.
 */
package com.pa.aurum.activity.main.home.story

import androidx.compose.runtime.MutableFloatState
import kotlin.math.abs

internal fun StoryDragEndAction(onClose: () -> Unit, onStart: () -> Unit, offsetY: MutableFloatState): () -> Unit {
    return {
        // Only an offset of exactly 130f, the drag handler's clamp limit, closes; for example,
        // 129.9f resets to 0.
        if (abs(offsetY.floatValue) == 130f) {
            onClose()
        } else {
            offsetY.floatValue = 0f
            onStart()
        }
    }

}
