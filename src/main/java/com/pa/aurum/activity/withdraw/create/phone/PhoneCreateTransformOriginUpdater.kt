package com.pa.aurum.activity.withdraw.create.phone

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntRect
import com.pa.aurum.activity.withdraw.calculateTransformOrigin

// Extracted lambda at file scope.
// Stores the transform origin computed from the parent and menu bounds.
internal class PhoneCreateTransformOriginUpdater(
    private val transformOriginState: MutableState<TransformOrigin>
) : (IntRect, IntRect) -> Unit {
    /**
     * Overwrites any earlier origin, so the latest reported parent and menu bounds always win.
     */
    override fun invoke(parentBounds: IntRect, menuBounds: IntRect) {
        transformOriginState.value = calculateTransformOrigin(parentBounds, menuBounds)
    }
}
