/*
 * Draws the toggle icon and, while balanceBubble is true, a popup next to it. The icon's layout
 * callback goes through ToggleOffsetUpdater, which is given xOffset. That same xOffset state is
 * passed to QiwiPopupContent, so the icon and the popup share one offset. The popup's dismiss
 * request goes to BalanceBubbleDismiss, which holds the flag state.
 */
package com.pa.aurum.activity.withdraw.create.qiwi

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import com.pa.aurum.R
import com.pa.aurum.activity.withdraw.DropdownMenuPositionProvider

internal class QiwiToggleContent(
    private val density: Density,
    private val xOffset: MutableState<Offset>,
    private val balanceBubble: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        val painter = painterResource(id = R.drawable.ic_toggle)
        // Keyed on density and xOffset, so the updater is built again only when one of them
        // changes, not on every recomposition.
        val positionUpdater = remember(density, xOffset) { ToggleOffsetUpdater(density, xOffset) }
        Image(
            painter = painter,
            modifier = Modifier.onGloballyPositioned(positionUpdater),
            contentDescription = null,
            colorFilter = null
        )
        // Balance hint popup, shown while the bubble flag is set
        if (balanceBubble.value) {
            val offset = DpOffset(0.dp, 0.dp)
            val localDensity = LocalDensity.current
            // Remembered so the origin state lasts across recompositions while the popup stays
            // open. TransformOriginPosition gets it as the position provider's callback.
            val transformOrigin = remember { mutableStateOf(TransformOrigin.Center) }
            val onPositionCalculated = remember(transformOrigin) { TransformOriginPosition(transformOrigin) }
            val positionProvider = DropdownMenuPositionProvider(offset, localDensity, onPositionCalculated)
            // Keyed on the flag state, so the same dismiss handler is reused across
            // recompositions.
            val onDismiss = remember(balanceBubble) { BalanceBubbleDismiss(balanceBubble) }
            Popup(
                popupPositionProvider = positionProvider,
                onDismissRequest = onDismiss
            ) {
                QiwiPopupContent(xOffset)
            }
        }
    }

}
