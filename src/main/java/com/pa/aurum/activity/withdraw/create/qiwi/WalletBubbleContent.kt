/*
 * Shows the toggle icon and, while the wallet-bubble flag is set, a popup placed by
 * DropdownMenuPositionProvider that holds the Qiwi sign-in content. On each global layout, the
 * icon's coordinates go to PositionRecorder along with xOffset. The same xOffset is handed to the
 * popup content. Dismiss requests go to ToggleWalletBubble with the shared flag.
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
import androidx.compose.ui.window.Popup

import com.pa.aurum.R
import com.pa.aurum.activity.withdraw.DropdownMenuPositionProvider

internal class WalletBubbleContent(
    private val density: Density,
    private val xOffset: MutableState<Offset>,
    private val walletBubble: MutableState<Boolean>,
    private val openQiwiSignIn: () -> Unit,
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        Image(
            painter = painterResource(id = R.drawable.ic_toggle),
            contentDescription = null,
            modifier = Modifier.onGloballyPositioned(
                remember(density, xOffset) { PositionRecorder(density, xOffset) }
            )
        )
        if (isWalletBubbleShown(walletBubble)) {
            val offset = DpOffset.Zero
            // This shadows the constructor's density. The position provider uses the composition's
            // current density, while the recorder above uses the one passed in.
            val density = LocalDensity.current

            // Remembered inside the if, so the state leaves composition when the bubble hides and
            // starts again at Center the next time it opens. It stays there until the updater
            // writes a computed origin.
            val transformOriginState = remember { mutableStateOf(TransformOrigin.Center) }
            val popupPositionProvider =
                DropdownMenuPositionProvider(
                    contentOffset = offset,
                    density = density,
                    onPositionCalculated = remember(transformOriginState) {
                        PopupTransformOriginUpdater(transformOriginState)
                    }
                )

            Popup(
                popupPositionProvider = popupPositionProvider,
                onDismissRequest = remember(walletBubble) { ToggleWalletBubble(walletBubble) },
                content = QiwiSignInPopupContent(openQiwiSignIn, xOffset)
            )
        }
    }
}
