/*
 * Lays out the QIWI withdrawal form. It has the phone form's fields plus an info icon by the
 * wallet label, whose bubble carries the QIWI sign-in link. QiwiCreateScreenContent builds
 * QiwiCardItem with dirty set to 0 and invokes it with the list item scope. QiwiCardContent keeps
 * two bubbles apart. Each has its own saveable open flag and its own remembered offset, and each
 * toggle is given only its own flag.
 */
package com.pa.aurum.activity.withdraw.create.qiwi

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ma.common.withdraw.MappedCountry
import com.pa.aurum.R
import com.pa.aurum.activity.withdraw.MoneyInput
import com.pa.aurum.activity.withdraw.PhoneInputText

/**
 * The QIWI form in its card, as the one item of the screen's list.
 */
@Composable
fun LazyItemScope.QiwiCreateScreenContent(
    uiState: QiwiInput,
    onNumberChanged: (String) -> Unit,
    onExpand: (Boolean) -> Unit,
    onSelect: (MappedCountry) -> Unit,
    openQiwiSignIn: () -> Unit,
    onMoneyChanged: (String) -> Unit,
    onSendWithdraw: () -> Unit,
) {
    // The arguments are positional, so their order must match QiwiCardItem's parameters; the 0 for
    // dirty sits between onSelect and openQiwiSignIn.
    QiwiCardItem(
        uiState,
        onNumberChanged,
        onExpand,
        onSelect,
        0,
        openQiwiSignIn,
        onMoneyChanged,
        onSendWithdraw
    )(this)
}

/**
 * The QIWI form: wallet number with its country and the wallet bubble, balance with the coin count
 * bubble, coins, what the user receives, and the send button. dirty is the change mask of the
 * generated caller; nothing reads it.
 */
@Composable
fun QiwiCardContent(
    uiState: QiwiInput,
    onNumberChanged: (String) -> Unit,
    onExpand: (Boolean) -> Unit,
    onSelect: (MappedCountry) -> Unit,
    dirty: Int,
    openQiwiSignIn: () -> Unit,
    onMoneyChanged: (String) -> Unit,
    onSendWithdraw: () -> Unit
) {
    val density = LocalDensity.current
    // Each offset starts at Offset.Zero and is remembered only for the composition. walletOffset
    // goes to the wallet bubble, balanceOffset to the coin count bubble.
    val walletOffset = remember { mutableStateOf(Offset.Zero) }
    val balanceOffset = remember { mutableStateOf(Offset.Zero) }
    // Both flags survive recreation through rememberSaveable. Their starting values come from
    // QiwiWalletBubbleState and QiwiBalanceBubbleState.
    val walletBubble = rememberSaveable(init = QiwiWalletBubbleState)
    val balanceBubble = rememberSaveable(init = QiwiBalanceBubbleState)

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = stringResource(R.string.wallet_prefix_qiwi), color = Color.Gray, fontSize = 14.sp)
            IconButton(
                modifier = Modifier.testTag("wallet_info"),
                onClick = remember(walletBubble) { WalletBubbleToggle1(walletBubble) }
            ) {
                // The wallet bubble content also receives openQiwiSignIn, so the link inside it
                // can open sign-in.
                WalletBubbleContent(density, walletOffset, walletBubble, openQiwiSignIn)()
            }
        }
        // The number, the selected country and whether the list is open all come from uiState;
        // changes leave through the callbacks.
        PhoneInputText(
            numberText = uiState.number,
            selectedCountry = uiState.selectedCountry,
            countries = uiState.countries,
            isExpanded = uiState.isExpanded,
            onTextChanged = onNumberChanged,
            onExpand = onExpand,
            onSelect = onSelect,
            error = uiState.numberError
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.withdrawal_balance_title, uiState.balance),
                color = Color.Gray,
                fontSize = 14.sp
            )
            IconButton(
                modifier = Modifier.testTag("coin_count_info"),
                onClick = remember(balanceBubble) { ToggleBalanceBubble(balanceBubble) }
            ) {
                QiwiToggleContent(density, balanceOffset, balanceBubble)()
            }
        }
        MoneyInput(
            moneyInput = uiState.moneyCount,
            error = uiState.balanceError,
            onMoneyChanged = onMoneyChanged
        )
        // moneyPreview is followed by a space and the rubble_postfix string inside the amount
        // text.
        Text(
            text = stringResource(
                R.string.witdrawal_users_amount,
                "${uiState.moneyPreview} ${stringResource(R.string.rubble_postfix)}"
            ),
            modifier = Modifier.testTag("money_preview")
        )
        // No enabled flag is set, so the tap always reaches onSendWithdraw. The label is one
        // shared lambda object, so the content is the same on every recomposition.
        Button(
            onClick = onSendWithdraw,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("send_withdraw"),
            content = `ComposableSingletons$QiwiCreateRouteKt`.`lambda-1`
        )
    }
}
