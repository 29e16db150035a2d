/*
 * Records the horizontal centre of a laid-out element, in dp, into shared Offset state; the y
 * component is always 0.
 */
package com.pa.aurum.activity.withdraw.create.ton

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Density

// Convert early to Dp, store Dp
class ArrowOffsetListener(
    private val density: Density,
    private val xOffset: MutableState<Offset>
) : Function1<LayoutCoordinates, Unit> {

    override fun invoke(coords: LayoutCoordinates) {
        with(density) {
            // Half the width uses integer division; e.g. root x 100px, width 61px, density 2 gives
            // 50dp + 15dp = 65dp.
            val centerDp = coords.positionInRoot().x.toDp() + (coords.size.width / 2).toDp()
            xOffset.value = Offset(centerDp.value, 0f)
        }
    }
}
