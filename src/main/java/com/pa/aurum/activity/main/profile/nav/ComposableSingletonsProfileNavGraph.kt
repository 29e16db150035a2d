package com.pa.aurum.activity.main.profile.nav

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pa.aurum.activity.main.profile.ui.transaction.TransactionRoute

// Content of the transaction details destination.
internal val transactionDetailsContent: @Composable (NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
    Log.w("Navigation", "composable(route = ProfileDestinations.TRANSACTION_DETAILS)")

    TransactionRoute()
}
