package com.pa.aurum.activity.withdraw.create.qiwi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntRect

/**
 * Records the centre of an info icon in xOffset, where its bubble's arrow points.
 */
internal fun ToggleOffsetUpdater(
    density: Density,
    xOffset: MutableState<Offset>
): (LayoutCoordinates) -> Unit = UpdateBubbleOffset(density, xOffset)

internal fun PositionRecorder(
    density: Density,
    xOffset: MutableState<Offset>
): (LayoutCoordinates) -> Unit = UpdateBubbleOffset(density, xOffset)

internal fun TransformOriginPosition(
    transformOrigin: MutableState<TransformOrigin>
): (IntRect, IntRect) -> Unit = PopupTransformOriginUpdater(transformOrigin)

/**
 * Closes the open balance bubble when its popup asks to be dismissed.
 */
internal fun BalanceBubbleDismiss(balanceBubble: MutableState<Boolean>): () -> Unit =
    ToggleBalanceBubbleAction(balanceBubble)

/**
 * Closes the open wallet bubble when its popup asks to be dismissed.
 */
internal fun ToggleWalletBubble(walletBubble: MutableState<Boolean>): () -> Unit =
    WalletBubbleToggle2(walletBubble)

/**
 * The coin count bubble.
 */
@Composable
internal fun QiwiPopupContent(xOffset: MutableState<Offset>) {
    CoinCountBubbleContent(xOffset)()
}

/**
 * The wallet bubble, whose link opens the QIWI sign-in page.
 */
internal fun QiwiSignInPopupContent(
    openQiwiSignIn: () -> Unit,
    xOffset: MutableState<Offset>
): @Composable () -> Unit = { QiwiWalletBubbleContent(openQiwiSignIn, xOffset)() }

internal fun isWalletBubbleShown(walletBubble: MutableState<Boolean>): Boolean = walletBubble.value

internal fun MutableState<Boolean>.isBalanceBubbleShown(): Boolean = value

internal fun MutableState<Boolean>.setBalanceBubbleShown(shown: Boolean) {
    value = shown
}

internal fun MutableState<Offset>.getXOffset(): Offset = value

internal fun MutableState<Offset>.setXOffset(offset: Offset) {
    value = offset
}
