/*
 * Popup position callback: each time it gets the parent and popup bounds, it writes the transform
 * origin computed from them into the shared state, which recomposes that state's readers.
 */
package com.pa.aurum.activity.withdraw.create.qiwi

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntRect

import com.pa.aurum.activity.withdraw.calculateTransformOrigin

class PopupTransformOriginUpdater(
    private val transformOriginState: MutableState<TransformOrigin>
) : (IntRect, IntRect) -> Unit {
    override fun invoke(parentBounds: IntRect, menuBounds: IntRect) {
        transformOriginState.value = calculateTransformOrigin(
            parentBounds,
            menuBounds
        )
    }
}
