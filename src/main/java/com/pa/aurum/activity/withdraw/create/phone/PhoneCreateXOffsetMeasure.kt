package com.pa.aurum.activity.withdraw.create.phone

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Density

// Extracted lambda at file scope.
// Stores the horizontal center of the measured element, in dp, into `xOffset`.
internal class PhoneCreateXOffsetMeasure(
    private val density: Density,
    private val xOffset: MutableState<Offset>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val iconCenterX = with(density) {
            val left = coordinates.positionInRoot().x.toDp()
            // Integer division before conversion: a 41 px width gives 20 px, losing half a pixel.
            val centerOffset = (coordinates.size.width / 2).toDp()
            (left + centerOffset).value
        }
        // Stores dp as a plain float with y fixed at 0; readers must reapply .dp.
        xOffset.value = Offset(iconCenterX, 0f)
    }
}
