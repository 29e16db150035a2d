package com.pa.aurum.activity.withdraw.create.phone

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntRect

/**
 * Records the centre of the info icon in xOffset, where the bubble's arrow points.
 */
internal fun onPositioned(
    density: Density,
    xOffset: MutableState<Offset>
): (LayoutCoordinates) -> Unit = PhoneCreateXOffsetMeasure(density, xOffset)

internal fun PopupPositionUpdater(
    state: MutableState<TransformOrigin>
): (IntRect, IntRect) -> Unit = PhoneCreateTransformOriginUpdater(state)

/**
 * Closes the open bubble (flips the flag) when the popup asks to be dismissed.
 */
internal fun MutableState<Boolean>.walletBubbleDismissRequest(): () -> Unit =
    PhoneCreateWalletBubbleToggle2(this)

/**
 * The coin count bubble: an arrow under the icon and the text below it.
 */
internal fun popupContent(xOffset: MutableState<Offset>): @Composable () -> Unit = {
    PhoneCreateArrowPopup(xOffset)()
}
