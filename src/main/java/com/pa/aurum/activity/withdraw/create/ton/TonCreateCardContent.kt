/*
 * Lays out the TON withdrawal form and draws its wallet bubble in this file.
 * TonCreateScreenContent passes everything to TonCreateItem with dirty set to 0.
 * TonCreateCardContent keeps a saveable open flag and a remembered offset for each of two bubbles:
 * the wallet one and the coin count one. TonWalletToggleIcon shows the wallet icon and hands its
 * position to ArrowOffsetListener with the wallet offset. While the flag is set, it shows a Popup
 * placed by DropdownMenuPositionProvider, whose reported rectangles update a transform origin. The
 * popup's dismiss request uses the same WalletBubbleToggle as the icon's click.
 */
package com.pa.aurum.activity.withdraw.create.ton

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import com.pa.aurum.R
import com.pa.aurum.activity.withdraw.DropdownMenuPositionProvider
import com.pa.aurum.activity.withdraw.MoneyInput
import com.pa.aurum.activity.withdraw.TonInputText

/**
 * The TON form in its card, as the one item of the screen's list.
 */
@Composable
fun LazyItemScope.TonCreateScreenContent(
    uiState: TonInput,
    onNumberChanged: (String) -> Unit,
    onPasteClipboard: () -> Unit,
    onReadQR: () -> Unit,
    openCryptoBot: () -> Unit,
    onMoneyChanged: (String) -> Unit,
    onSendWithdraw: () -> Unit,
) {
    // The arguments are named, so their order does not matter; dirty is fixed at 0.
    TonCreateItem(
        uiState = uiState,
        onNumberChanged = onNumberChanged,
        onPasteClipboard = onPasteClipboard,
        onReadQR = onReadQR,
        dirty = 0,
        openCryptoBot = openCryptoBot,
        onMoneyChanged = onMoneyChanged,
        onSendWithdraw = onSendWithdraw
    )
}

/**
 * The TON form: wallet address with scan and paste and the wallet bubble, balance with the coin
 * count bubble, coins, the TON they are worth, and the send button. dirty is the change mask of
 * the generated caller; nothing reads it.
 */
@Composable
fun TonCreateCardContent(
    uiState: TonInput,
    onNumberChanged: (String) -> Unit,
    onPasteClipboard: () -> Unit,
    onReadQR: () -> Unit,
    dirty: Int,
    openCryptoBot: () -> Unit,
    onMoneyChanged: (String) -> Unit,
    onSendWithdraw: () -> Unit,
) {
    val density = LocalDensity.current
    // The offsets start at Offset.Zero and are remembered only for the composition, not saved.
    val walletOffset = remember { mutableStateOf(Offset.Zero) }
    val balanceOffset = remember { mutableStateOf(Offset.Zero) }
    // The open flags use rememberSaveable, so an open bubble stays open after rotation. Their
    // starting values come from TonWalletBubbleState and TonBalanceBubbleState.
    val walletBubble = rememberSaveable(init = TonWalletBubbleState)
    val balanceBubble = rememberSaveable(init = TonBalanceBubbleState)

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = stringResource(R.string.wallet_label_ton), color = Color.Gray, fontSize = 14.sp)
            // The click runs WalletBubbleToggle on walletBubble, the same action the popup uses
            // when it asks to be dismissed.
            IconButton(
                modifier = Modifier.testTag("wallet_info"),
                onClick = remember(walletBubble) { WalletBubbleToggle(walletBubble) }
            ) {
                // This composable is called directly, not built and then invoked; it is defined
                // below and also owns the popup.
                TonWalletToggleIcon(density, walletOffset, walletBubble, openCryptoBot)
            }
        }
        // The address field takes no country data. Instead it has its own paste and QR-scan
        // callbacks, and its text comes from uiState.wallet.
        TonInputText(
            numberText = uiState.wallet,
            onTextChanged = onNumberChanged,
            onPasteClipboard = onPasteClipboard,
            onReadQR = onReadQR,
            error = uiState.numberError
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.withdrawal_balance_title, uiState.balance),
                color = Color.Gray,
                fontSize = 14.sp
            )
            // The coin count bubble has its own toggle, WalletBubbleToggleAlt, which is given only
            // balanceBubble.
            IconButton(
                modifier = Modifier.testTag("coin_count_info"),
                onClick = remember(balanceBubble) { WalletBubbleToggleAlt(balanceBubble) }
            ) {
                TonToggleIcon(density, balanceOffset, balanceBubble)
            }
        }
        MoneyInput(
            moneyInput = uiState.moneyCount,
            error = uiState.balanceError,
            onMoneyChanged = onMoneyChanged
        )
        // The unit is the literal TON rather than a string resource, so a moneyPreview of 1.5
        // shows as "1.5 TON" inside the amount text.
        Text(
            text = stringResource(R.string.witdrawal_users_amount, "${uiState.moneyPreview} TON"),
            modifier = Modifier.testTag("money_preview")
        )
        // No enabled flag is set, so the tap always reaches onSendWithdraw. The label comes from
        // the shared withdrawButtonContent.
        Button(
            onClick = onSendWithdraw,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("send_withdraw"),
            content = withdrawButtonContent
        )
    }
}

/**
 * The wallet info icon and, while walletBubble is set, its bubble with the CryptoBot link.
 */
@Composable
private fun TonWalletToggleIcon(
    density: Density,
    xOffset: MutableState<Offset>,
    walletBubble: MutableState<Boolean>,
    openCryptoBot: () -> Unit
) {
    // onGloballyPositioned hands the icon's coordinates to the listener after layout. The listener
    // is remembered per density and offset state, so it is not rebuilt on each recomposition.
    Image(
        painter = painterResource(id = R.drawable.ic_toggle),
        contentDescription = null,
        modifier = Modifier.onGloballyPositioned(
            remember(density, xOffset) { ArrowOffsetListener(density, xOffset) }
        )
    )
    // The Popup is composed only while the flag is true. Closing it drops the popup and its
    // transform origin, so the origin starts again at Center the next time it opens.
    if (walletBubble.value) {
        // Starts at Center and is then updated by TransformOriginUpdater from the anchor and popup
        // rectangles that the provider reports.
        val transformOrigin = remember { mutableStateOf(TransformOrigin.Center) }
        // A zero contentOffset places the popup at the icon's start edge, just below the icon
        // where it fits. It also stays at least 48dp from the window's top and bottom.
        Popup(
            popupPositionProvider = DropdownMenuPositionProvider(
                contentOffset = DpOffset.Zero,
                density = LocalDensity.current,
                onPositionCalculated = remember(transformOrigin) { TransformOriginUpdater(transformOrigin) }
            ),
            onDismissRequest = remember(walletBubble) { WalletBubbleToggle(walletBubble) },
            content = { WalletBubbleContent(openCryptoBot, xOffset)() }
        )
    }
}
