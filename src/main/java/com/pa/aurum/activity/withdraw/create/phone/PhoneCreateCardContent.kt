/*
 * Lays out the phone-number withdrawal form. PhoneCreateScreenItem builds a PhoneCreateItemContent
 * from its callbacks, with dirty set to 0, and invokes it. PhoneCreateCardContent draws every
 * field from a PhoneInput state and sends edits, country picks and the send tap back through its
 * callbacks. Its only local state is the coin count bubble flag, which is saveable, and a
 * remembered offset that the bubble content uses.
 */
package com.pa.aurum.activity.withdraw.create.phone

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
 * The phone form in its card, as the one item of the screen's list.
 */
@Composable
fun LazyItemScope.PhoneCreateScreenItem(
    uiState: PhoneInput,
    onNumberChanged: (String) -> Unit,
    onExpand: (Boolean) -> Unit,
    onSelect: (MappedCountry) -> Unit,
    onMoneyChanged: (String) -> Unit,
    onSendWithdraw: () -> Unit
) {
    // with(...) { invoke() } runs the built content once in this composition, passing every
    // callback along unchanged.
    with(
        PhoneCreateItemContent(
            uiState = uiState,
            onNumberChanged = onNumberChanged,
            onExpand = onExpand,
            onSelect = onSelect,
            dirty = 0,
            onMoneyChanged = onMoneyChanged,
            onSendWithdraw = onSendWithdraw
        )
    ) { invoke() }
}

/**
 * The phone form: number with its country, balance with the coin count bubble, coins, what the
 * user receives, and the send button. dirty is the change mask of the generated caller; nothing
 * reads it.
 */
@Composable
fun PhoneCreateCardContent(
    uiState: PhoneInput,
    onNumberChanged: (String) -> Unit,
    onExpand: (Boolean) -> Unit,
    onSelect: (MappedCountry) -> Unit,
    dirty: Int,
    onMoneyChanged: (String) -> Unit,
    onSendWithdraw: () -> Unit,
) {
    val density = LocalDensity.current
    // Starts at Offset.Zero and is held with plain remember, so unlike the bubble flag it is not
    // restored after recreation.
    val xOffset = remember { mutableStateOf(Offset.Zero) }
    // Tracks whether the coin count bubble is open. rememberSaveable keeps it across configuration
    // changes, starting from what WalletBubbleStateFactory produces.
    val walletBubble = rememberSaveable(init = WalletBubbleStateFactory)

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(text = stringResource(R.string.wallet_prefix_phone), color = Color.Gray, fontSize = 14.sp)
        // The country list opens and closes through isExpanded in uiState. A change goes up
        // through onExpand and only takes effect when it comes back as new state.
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
                onClick = remember(walletBubble) { PhoneCreateWalletBubbleToggle1(walletBubble) }
            ) {
                // The icon content is built from the density, the shared offset and the flag, then
                // invoked at once inside the button.
                ToggleIconContent(density, xOffset, walletBubble)()
            }
        }
        MoneyInput(
            moneyInput = uiState.moneyCount,
            error = uiState.balanceError,
            onMoneyChanged = onMoneyChanged
        )
        // moneyPreview is followed by a space and the rubble_postfix string, and the result fills
        // the witdrawal_users_amount text.
        Text(
            text = stringResource(
                R.string.witdrawal_users_amount,
                "${uiState.moneyPreview} ${stringResource(R.string.rubble_postfix)}"
            ),
            modifier = Modifier.testTag("money_preview")
        )
        // No enabled flag is set, so the button stays tappable even while numberError or
        // balanceError is shown.
        Button(
            onClick = onSendWithdraw,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("send_withdraw")
        ) {
            PhoneCreateRouteButtonLabel()
        }
    }
}
