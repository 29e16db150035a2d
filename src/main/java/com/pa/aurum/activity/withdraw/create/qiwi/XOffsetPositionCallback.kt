package com.pa.aurum.activity.withdraw.create.qiwi

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Density

private class XOffsetPositionCallback(
    val dencity: Density,
    private val xOffset: MutableState<Offset>
) : (LayoutCoordinates) -> Unit {
    /*
        calculate the horizontal offset to position the bubble's tip correctly
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        // get the left position of the icon
        val x = with(dencity) { coordinates.positionInRoot().x.toDp() }
        // get the middle of the icon
        val width = with(dencity) { (coordinates.size.width / 2).toDp() }
        // calculate the position of the middle of the icon
        val center = x + width
        // The dp amount is stored as a raw float, and y is always 0. With density 2, x 100px and
        // width 41px: 50dp plus 20px/2 = 10dp gives 60. The integer halving drops odd pixels.
        xOffset.value = Offset(center.value, 0f)
    }
}
