/*
 * Layout callback that writes the anchor's horizontal center, in root coordinates, into the shared
 * xOffset state as a dp float.
 */
package com.pa.aurum.activity.withdraw.create.qiwi

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Density

class UpdateBubbleOffset(
    private val density: Density,
    private val xOffset: MutableState<Offset>
) : (LayoutCoordinates) -> Unit {
    // Stores the horizontal center of the anchor in root coordinates, in dp.
    override fun invoke(coordinates: LayoutCoordinates) {
        // Pixels are turned into dp before adding. At density 2, x 300px and width 120px give
        // 150dp + 30dp, stored as 180f. width / 2 is integer division, and y is always 0.
        xOffset.setXOffset(density.run {
            Offset(
                density.run { coordinates.positionInRoot().x.toDp() + (coordinates.size.width / 2).toDp() }.value,
                0f,
            )

        })
    }
}
