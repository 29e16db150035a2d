/*
 * Wraps the TON withdraw form in an elevated, full-width card inside a lazy list item. The state
 * and all eight callbacks go straight through to TonCreateCardContent.
 */
package com.pa.aurum.activity.withdraw.create.ton

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Adds no logic of its own: dirty and every handler are forwarded unchanged, so any change in
 * behaviour belongs in TonCreateCardContent.
 */
@Composable
internal fun LazyItemScope.TonCreateItem(
    uiState: TonInput,
    onNumberChanged: (String) -> Unit,
    onPasteClipboard: () -> Unit,
    onReadQR: () -> Unit,
    dirty: Int,
    openCryptoBot: () -> Unit,
    onMoneyChanged: (String) -> Unit,
    onSendWithdraw: () -> Unit,
) {
    // Padding is applied before fillMaxWidth, so on a 360dp-wide item the card is 328dp wide,
    // after 16dp is taken from each side.
    Card(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        elevation = 10.dp
    )
    {
        TonCreateCardContent(
            uiState = uiState,
            onNumberChanged = onNumberChanged,
            onPasteClipboard = onPasteClipboard,
            onReadQR = onReadQR,
            dirty = dirty,
            openCryptoBot = openCryptoBot,
            onMoneyChanged = onMoneyChanged,
            onSendWithdraw = onSendWithdraw
        )
    }
}
