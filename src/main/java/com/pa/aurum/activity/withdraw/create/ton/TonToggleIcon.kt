/*
 * Draws the toggle icon and, while the balanceBubble flag is true, shows a popup.
 * TonToggleCoordinates writes the icon's layout position into xOffset, and the popup content reads
 * that same state. The position provider reports the computed transform origin into a remembered
 * state. The dismiss handler is built from balanceBubble.
 */
package com.pa.aurum.activity.withdraw.create.ton

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.window.Popup

import com.pa.aurum.R
import com.pa.aurum.activity.withdraw.DropdownMenuPositionProvider

@Composable
internal fun TonToggleIcon(
    density: Density,
    xOffset: MutableState<Offset>,
    balanceBubble: MutableState<Boolean>
) {
    Image(
        painter = painterResource(id = R.drawable.ic_toggle),
        contentDescription = null,
        modifier = Modifier.onGloballyPositioned(
        onGloballyPositioned = remember(density, xOffset) {
            // Keyed on density and xOffset, so the positioning callback is recreated only when one
            // of them changes.
            TonToggleCoordinates(density, xOffset)
        }
        )
    )
    // When the flag is false, the popup and its transformOrigin state leave composition, so that
    // state starts again at Center the next time the popup shows.
    if (balanceBubble.value) {
        // Origin of the popup's transform, updated when its position is calculated
        val transformOrigin = remember { mutableStateOf(TransformOrigin.Center) }
        val popupPositionProvider = DropdownMenuPositionProvider(
            contentOffset = DpOffset.Zero,
            density = LocalDensity.current,
            onPositionCalculated = remember(transformOrigin) { TonPopupPosition(transformOrigin) }
        )
        // Keyed on the balanceBubble state object, so the dismiss callback stays the same across
        // recompositions.
        Popup(
            popupPositionProvider = popupPositionProvider,
            onDismissRequest = remember(balanceBubble) { TonBalanceDismiss(balanceBubble) },
        ) {
            // Passing xOffset lets the popup content use the icon's measured position.
            TonBalancePopupContent(xOffset)
        }
    }
}
