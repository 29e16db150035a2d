/*
 * Callback that receives the parent and menu bounds, computes a TransformOrigin from them with
 * calculateTransformOrigin, and writes it into shared state for anything reading
 * transformOriginState.
 */
package com.pa.aurum.activity.withdraw.create.ton

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntRect

import com.pa.aurum.activity.withdraw.calculateTransformOrigin

class TransformOriginUpdater (
    private val transformOriginState: MutableState<TransformOrigin>
) : ((IntRect, IntRect) -> Unit){
    override fun invoke(parentBounds: IntRect, menuBounds: IntRect) {
        transformOriginState.value = calculateTransformOrigin(parentBounds, menuBounds)
    }
}
