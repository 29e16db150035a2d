/*
 * Connects the profile view model to its screen. ProfileRoute turns one-off effects and the
 * state's authorization and server-error flags into navigation, starts loading on entry, and
 * passes the collected state and callbacks to ProfileScreen. ProfileScreen lays out a lazy list
 * that starts with the account card, the payouts and the history header, followed by either
 * transaction rows or placeholder rows.
 */
package com.pa.aurum.activity.main.profile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ma.common.core.models.transaction.Transaction
import com.pa.aurum.activity.main.profile.ProfileScreenEffects
import com.pa.aurum.activity.main.profile.ProfileScreenState
import com.pa.aurum.activity.main.profile.ProfileViewModel
import com.pa.aurum.activity.main.profile.ui.stuff.TransactionItem
import com.pa.aurum.activity.main.profile.ui.stuff.TransactionsListShimmer

@Composable
fun ProfileRoute(
    viewModel: ProfileViewModel = hiltViewModel(),
    navigateToRelogin: () -> Unit,
    navigateToErrorServer: () -> Unit,
    navigateToNoInternet: () -> Unit,
    navigateToPayout: (String) -> Unit,
    navigateToTransactionDetails: () -> Unit,
) {
    // Effects have no replay, so the collector starts before the requests are sent.
    LaunchedEffect(viewModel) {
        // collect does not return while the flow stays open, so this coroutine runs until the
        // route leaves composition or a different view model instance restarts the effect.
        viewModel.profileScreenEffects.collect { effect ->
            when (effect) {
                ProfileScreenEffects.NetworkError -> navigateToNoInternet()
                ProfileScreenEffects.NavTransactionDetails -> navigateToTransactionDetails()
                ProfileScreenEffects.None -> {}
            }
        }
    }
    // Runs each time the route enters composition, so coming back to the profile reloads it.
    LaunchedEffect("onStart") {
        viewModel.loadData()
        viewModel.didOpen()
    }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // stops updating while the screen is in the background.
    val state by viewModel.profileState.collectAsStateWithLifecycle()
    // Keyed on both flags, so it runs again whenever either one changes. If both are true, only
    // relogin happens, because the first matching branch wins.
    LaunchedEffect(state.isUnauthorized, state.isServerError) {
        when {
            state.isUnauthorized -> navigateToRelogin()
            state.isServerError -> navigateToErrorServer()
        }
    }
    ProfileScreen(
        data = state,
        onCopyId = viewModel::onCopy,
        onClickPayout = navigateToPayout,
        onClickTransaction = viewModel::onClickTransaction
    )
}

@Composable
fun ProfileScreen(
    data: ProfileScreenState,
    onCopyId: (Int) -> Unit,
    onClickPayout: (String) -> Unit,
    onClickTransaction: (Transaction) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White),
        contentPadding = PaddingValues(vertical = 16.dp),
    ) {
        // Each of these calls returns content that takes the item scope, applied here with this.
        // These three items always come before any history row.
        item { ProfileScreenCardItem(data, onCopyId)(this) }
        item { ProfileScreenPayoutsItem(data, onClickPayout)(this) }
        item { ProfileScreenHistoryItem(data)(this) }
        // Null means the history has not loaded yet: placeholder rows stand in for it.
        val transactions = data.content.transactions
        if (transactions == null) {
            TransactionsListShimmer()
        } else {
            // One row per transaction, in list order. An empty list shows neither rows nor
            // placeholders.
            items(transactions) { TransactionItem(it, onClickTransaction) }
        }
    }
}
