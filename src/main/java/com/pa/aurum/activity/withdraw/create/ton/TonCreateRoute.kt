/*
 * Builds the TON withdrawal creation screen in Compose and wires it to TonViewModel.
 * TonCreateRoute sends resume events to the view model, turns its one-off navigation events into
 * the caller's callbacks, and renders the collected screen state through TonCreateScreen. User
 * input goes back as view-model method references, so the screen holds no state of its own. A
 * progress bar is drawn over the content while the state reports loading.
 */
package com.pa.aurum.activity.withdraw.create.ton

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pa.aurum.R
import com.pa.aurum.activity.main.home.nav.rememberLifecycleEvent

// Content of the withdrawal button.
internal val withdrawButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.withdrawal_btn))
}

@Composable
fun TonCreateRoute(
    viewModel: TonViewModel = hiltViewModel(),
    openCryptoBot: () -> Unit,
    onReadQR: () -> Unit,
    onNetworkError: () -> Unit,
    onResult: () -> Unit,
) {
    val lifecycleEvent = rememberLifecycleEvent()
    // The effect restarts each time the remembered lifecycle event changes, so onResume runs on
    // every return to the foreground, such as after the CryptoBot link or the QR reader.
    LaunchedEffect(lifecycleEvent) {
        Log.i("LifecycleListener", "TonCreateRoute ${lifecycleEvent.name}")
        when (lifecycleEvent) {
            Lifecycle.Event.ON_RESUME -> viewModel.onResume()
            else -> Unit
        }
    }
    // Each event is handled as it comes, so the same event twice in a row (a second tap on the
    // CryptoBot link after coming back) runs its callback twice.
    LaunchedEffect(viewModel) {
        // collect does not return, so this loop runs until the composable leaves the composition
        // or viewModel changes.
        viewModel.navFlow.collect { nav ->
            when (nav) {
                WithdrawTonScreenEvents.NavToCryptoBot -> openCryptoBot()
                WithdrawTonScreenEvents.NavToQR -> onReadQR()
                WithdrawTonScreenEvents.NetworkError -> onNetworkError()
                is WithdrawTonScreenEvents.NavToResult -> onResult()
                else -> Unit
            }
        }
    }
    // Collection pauses while the lifecycle is below STARTED.
    val screenState by viewModel.screenState.collectAsStateWithLifecycle()

    // Children drawn later sit on top, so the progress indicator overlays the form at the
    // top-start corner.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.White), Alignment.TopStart
    ) {
        // These callbacks are in a different order from TonCreateScreenContent's parameters, and
        // TonCreateScreen reorders them, so both lists must change together.
        TonCreateScreen(
            screenState,
            viewModel::onNumberChanged,
            viewModel::onMoneyChanged,
            viewModel::onSendWithdraw,
            viewModel::openCryptoBot,
            viewModel::onReadQR,
            viewModel::onPasteClipboard,
        )
        if (screenState.isLoading) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
        }
    }
}

@Composable
fun TonCreateScreen(
    uiState: TonInput,
    onNumberChanged: (String) -> Unit,
    onMoneyChanged: (String) -> Unit,
    onSendWithdraw: () -> Unit,
    openCryptoBot: () -> Unit,
    onReadQR: () -> Unit,
    onPasteClipboard: () -> Unit,
) {
    // The whole form is one lazy item, so it scrolls as a single block.
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            TonCreateScreenContent(
                uiState,
                onNumberChanged,
                onPasteClipboard,
                onReadQR,
                openCryptoBot,
                onMoneyChanged,
                onSendWithdraw
            )
        }
    }
}

@Preview
@Composable
private fun TonCreatePreview() {
    // Preview with a zero balance and every callback a no-op.
    TonCreateScreen(
        TonInput(
            wallet = "1234567123456712345678",
            balance = 0,
            moneyCount = "0"
        ),
        {}, {}, {}, {}, {}, {},
    )
}
