/*
 * Wraps the phone withdrawal form in an elevated, full-width card so it can be shown as a lazy
 * list item. The constructor captures the form state and all six callbacks once. Invoking the
 * instance passes them unchanged to PhoneCreateCardContent. This class only adds the card framing
 * and keeps no state of its own.
 */
package com.pa.aurum.activity.withdraw.create.phone

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ma.common.withdraw.MappedCountry

internal class PhoneCreateItemContent(
    private val uiState: PhoneInput,
    private val onNumberChanged: (String) -> Unit,
    private val onExpand: (Boolean) -> Unit,
    private val onSelect: (MappedCountry) -> Unit,
    private val dirty: Int,
    private val onMoneyChanged: (String) -> Unit,
    private val onSendWithdraw: () -> Unit,
) {

    /**
     * Declared on LazyItemScope, so it can only be called from inside a lazy list item block,
     * though the body uses no member of that scope.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Card(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            elevation = 10.dp,
        ) {
            PhoneCreateCardContent(
                uiState = uiState,
                onNumberChanged = onNumberChanged,
                onExpand = onExpand,
                onSelect = onSelect,
                dirty = dirty,
                onMoneyChanged = onMoneyChanged,
                onSendWithdraw = onSendWithdraw,
            )
        }
    }
}
