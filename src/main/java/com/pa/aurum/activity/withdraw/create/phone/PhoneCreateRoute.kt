/*
 * Builds the screen for creating a phone withdrawal. PhoneCreateRoute gets a Hilt view model,
 * calls its onResume on each resume and turns its one-off effects into the two navigation
 * callbacks. It renders screenState through the stateless PhoneCreateScreen, which passes user
 * input straight back to view model methods. PhoneCreatePreview feeds that screen fixed data.
 */
package com.pa.aurum.activity.withdraw.create.phone

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ma.common.withdraw.MappedCountry
import com.pa.aurum.activity.main.home.nav.rememberLifecycleEvent

@Composable
fun PhoneCreateRoute(
    viewModel: WithdrawPhoneViewModel = hiltViewModel(),
    onNetworkError: () -> Unit,
    onResult: () -> Unit
) {
    val lifecycleEvent = rememberLifecycleEvent()
    // Keyed on the lifecycle event, so the block runs again on every new event, and onResume runs
    // each time the screen returns to the foreground, not just on first composition.
    LaunchedEffect(key1 = lifecycleEvent) {
        Log.i("LifecycleListener", "PhoneCreateRoute ${lifecycleEvent.name}")
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            viewModel.onResume()
        }
    }
    // screenEffects is collected with a null initial value, which the when below treats as nothing
    // to do.
    val events by viewModel.screenEffects.collectAsStateWithLifecycle(
        initialValue = null
    )
    val state by viewModel.screenState.collectAsStateWithLifecycle()

    LaunchedEffect(events) {
        // The when covers every effect plus null; a new WithdrawPhoneScreenEvents case needs its
        // own branch here.
        when (events) {
            WithdrawPhoneScreenEvents.NavToResult ->
                onResult()

            WithdrawPhoneScreenEvents.NetworkError ->
                onNetworkError()

            null -> Unit
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        PhoneCreateScreen(
            uiState = state,
            onNumberChanged = viewModel::onNumberChanged,
            onMoneyChanged = viewModel::onMoneyChanged,
            onSendWithdraw = viewModel::onSendWithdraw,
            onExpand = viewModel::onExpand,
            onSelect = viewModel::onSelect
        )
        // Drawn after PhoneCreateScreen in the same Box, so the progress bar sits on top of the
        // form at the top edge while loading.
        if (state.isLoading) {
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
            )
        }
    }
}

@Composable
fun PhoneCreateScreen(
    uiState: PhoneInput,
    onNumberChanged: (String) -> Unit,
    onMoneyChanged: (String) -> Unit,
    onSendWithdraw: () -> Unit,
    onExpand: (Boolean) -> Unit,
    onSelect: (MappedCountry) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The whole form is one item, so the LazyColumn only makes it scrollable.
        item {
            PhoneCreateScreenItem(
                uiState,
                onNumberChanged = onNumberChanged,
                onExpand = onExpand,
                onSelect = onSelect,
                onMoneyChanged = onMoneyChanged,
                onSendWithdraw = onSendWithdraw
            )
        }
    }
}

@Preview
@Composable
private fun PhoneCreatePreview() {
    // Uses no-op callbacks and an empty country list, so nothing in the preview responds to input.
    PhoneCreateScreen(
        PhoneInput("1234567", 0, "0", selectedCountry = MappedCountry.default(), countries = emptyList()),
        {}, {}, {}, {}, {}
    )
}
