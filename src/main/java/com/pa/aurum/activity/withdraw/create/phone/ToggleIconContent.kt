/*
 * Draws the toggle icon and, while walletBubble is true, a popup placed by
 * DropdownMenuPositionProvider. The icon's positioning callback writes into the shared xOffset
 * state, and the popup content is built from that same state. The dismiss handler comes from the
 * walletBubble state that the caller owns. The transform origin state is remembered inside the
 * conditional branch, so it exists only while the bubble is shown.
 */
package com.pa.aurum.activity.withdraw.create.phone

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

internal class ToggleIconContent(
    private val density: Density,
    private val xOffset: MutableState<Offset>,
    private val walletBubble: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        val painter = painterResource(id = R.drawable.ic_toggle)

        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.onGloballyPositioned(
                remember(density, xOffset) {
                    onPositioned(density = density, xOffset = xOffset)
                },
            ),
        )

        if (walletBubble.value) {
            val localDensity = LocalDensity.current
            val transformOriginState = remember { mutableStateOf(TransformOrigin.Center) }
            val offset = DpOffset(0.dp, 0.dp)
            val positionProvider =
                DropdownMenuPositionProvider(
                    offset,
                    localDensity,
                    remember(transformOriginState) { PopupPositionUpdater(state = transformOriginState) },
                )

            return Popup(
                popupPositionProvider = positionProvider,
                onDismissRequest = remember(walletBubble) { walletBubble.walletBubbleDismissRequest() },
                content = popupContent(xOffset),
            )
        }
    }
}
