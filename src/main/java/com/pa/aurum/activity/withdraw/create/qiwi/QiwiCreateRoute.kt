/*
 * Compose UI for a withdrawal form in which the route connects a Hilt-provided view model to a
 * stateless screen. Lifecycle events call the view model on resume, and a second collector turns
 * one-off screen effects into the navigation callbacks given by the caller. Screen state is
 * collected in a lifecycle-aware way and drawn by QiwiCreateScreen, with a progress bar on top
 * while loading. User input goes back only through view model method references.
 */
package com.pa.aurum.activity.withdraw.create.qiwi

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
fun QiwiCreateRoute(
    viewModel: WithdrawQiwiViewModel = hiltViewModel(),
    onQiwiSignIn: () -> Unit,
    onNetworkError: () -> Unit,
    onResult: () -> Unit
) {
    val event = rememberLifecycleEvent()
    // Keying on the event restarts this effect whenever the lifecycle event changes, so onResume
    // runs each time the screen returns to RESUMED.
    LaunchedEffect(key1 = event) {
        Log.i("LifecycleListener", "QiwiCreateRoute ${event.name}")
        when (event) {
            Lifecycle.Event.ON_RESUME -> viewModel.onResume()
            else -> {}
        }
    }

    // Each effect is handled as it comes, so an effect equal to the previous one (a second tap on
    // the sign-in link after coming back) runs its callback again.
    LaunchedEffect(viewModel) {
        // The collect call suspends for as long as the effect lives, and keying on viewModel
        // starts it once per view model rather than on every recomposition.
        viewModel.screenEffects.collect { state ->
            when (state) {
                WithdrawQiwiScreenEvents.NetworkError -> onNetworkError()
                WithdrawQiwiScreenEvents.QiwiSignIn -> onQiwiSignIn()
                WithdrawQiwiScreenEvents.NavToResult -> onResult()
                else -> {}
            }
        }
    }
    // Collection pauses while the lifecycle is below STARTED; reading value here makes this route
    // recompose on each new state.
    val uiState = viewModel.screenState.collectAsStateWithLifecycle().value
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        QiwiCreateScreen(
            uiState = uiState,
            onNumberChanged = viewModel::onNumberChanged,
            onMoneyChanged = viewModel::onMoneyChanged,
            onSendWithdraw = viewModel::onSendWithdraw,
            onExpand = viewModel::onExpand,
            onSelect = viewModel::onSelect,
            openQiwiSignIn = viewModel::openQiwiSignIn
        )
        // The indicator is declared after the screen in the Box, so it is drawn over the top edge
        // at full width.
        if (uiState.isLoading) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
    }
}

@Composable
fun QiwiCreateScreen(
    uiState: QiwiInput,
    onNumberChanged: (String) -> Unit,
    onMoneyChanged: (String) -> Unit,
    onSendWithdraw: () -> Unit,
    onExpand: (Boolean) -> Unit,
    onSelect: (MappedCountry) -> Unit,
    openQiwiSignIn: () -> Unit
) {
    LazyColumn(
        Modifier.fillMaxSize()
    ) {
        // The whole form is a single item, so the LazyColumn gives scrolling rather than per-row
        // recycling.
        item {
            QiwiCreateScreenContent(
                uiState = uiState,
                onNumberChanged = onNumberChanged,
                onExpand = onExpand,
                onSelect = onSelect,
                openQiwiSignIn = openQiwiSignIn,
                onMoneyChanged = onMoneyChanged,
                onSendWithdraw = onSendWithdraw,
            )
        }
    }
}

@Preview
@Composable
private fun PhoneCreatePreview() {
    // The six empty lambdas fill the callbacks in parameter order: number, money, send, expand,
    // select, sign-in.
    QiwiCreateScreen(
        QiwiInput(
            "1234567",
            0,
            "0",
            selectedCountry = MappedCountry.default(),
            countries = emptyList(),
        ), {}, {}, {}, {}, {}, {},
    )
}
