/*
 * Callback given parent and menu bounds that stores calculateTransformOrigin's result in shared
 * state. Composables reading that state then recompose with the new pivot.
 */
package com.pa.aurum.activity.withdraw.create.qiwi

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntRect
import com.pa.aurum.activity.withdraw.calculateTransformOrigin

private class TransformOriginUpdater(
    private val transformOriginState: MutableState<TransformOrigin>
): (IntRect, IntRect) -> Unit {
    override fun invoke(parentBounds: IntRect, menuBounds: IntRect) {
        // calculate the transformation origin pivot point
        transformOriginState.value = calculateTransformOrigin(parentBounds, menuBounds)
    }
}
