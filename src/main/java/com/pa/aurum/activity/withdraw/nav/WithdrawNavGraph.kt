package com.pa.aurum.activity.withdraw.nav

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import com.pa.aurum.R
import com.pa.aurum.activity.main.composableWithLabel
import com.pa.aurum.activity.qr.CamHostRoute
import com.pa.aurum.activity.withdraw.create.phone.PhoneCreateRoute
import com.pa.aurum.activity.withdraw.create.qiwi.QiwiCreateRoute
import com.pa.aurum.activity.withdraw.create.ton.TonCreateRoute
import com.pa.aurum.activity.withdraw.result.WithdrawResultRoute

fun NavGraphBuilder.WithdrawNavGraph(
    modifier: Modifier = Modifier,
    actions: WithdrawNavActions,
    activity: ComponentActivity,
    navController: NavHostController
) {
    Log.w("Navigation", "WithdrawNavGraph")
    // Navigating to "withdraw_nav" lands on "phone", so the start destination must stay one of the
    // routes declared in this block.
    navigation(
        route = "withdraw_nav",
        startDestination = "phone"
    ) {
        // Titles are read with activity.getString when the graph is built, so a later locale
        // change shows only after the graph is rebuilt.
        composableWithLabel(
            "phone",
            title = activity.getString(R.string.activity_withdraw_title),
            deepLinks = listOf(navDeepLink { uriPattern = "aurum://phone/" })
        ) {
            // This log runs on every recomposition of the destination, not once per visit.
            Log.w("Navigation", "composable(route = WithdrawDestinations.PHONE)")
            PhoneCreateRoute(
                navigateToNetworkError = actions::navigateToNetworkError,
                navigateToResults = actions::navigateToResults
            )
        }
        composableWithLabel(
            "qiwi",
            title = activity.getString(R.string.activity_withdraw_title),
            deepLinks = listOf(navDeepLink { uriPattern = "aurum://qiwi/" })
        ) {
            Log.w("Navigation", "composable(route = WithdrawDestinations.QIWI)")
            QiwiCreateRoute(
                navigateToQiwiSignIn = actions::navigateToQiwiSignIn,
                navigateToNetworkError = actions::navigateToNetworkError,
                navigateToResults = actions::navigateToResults
            )
        }
        composableWithLabel(
            "ton",
            title = activity.getString(R.string.activity_withdraw_title),
            deepLinks = listOf(navDeepLink { uriPattern = "aurum://ton/" })
        ) {
            Log.w("Navigation", "composable(route = WithdrawDestinations.TON)")
            TonCreateRoute(
                navigateToCryptobot = actions::navigateToCryptobot,
                navigateToQR = actions::navigateToQR,
                navigateToNetworkError = actions::navigateToNetworkError,
                navigateToResults = actions::navigateToResults
            )
        }
        // Result has no deep link, and all three create screens receive navigateToResults to get
        // here.
        composableWithLabel(
            "result",
            title = activity.getString(R.string.activity_withdraw_title)
        ) {
            Log.w("Navigation", "composable(route = WithdrawDestinations.RESULT)")
            WithdrawResultRoute(
                navigateUp = actions.navigateUp,
                navigateToSupport = actions::navigateToSupport
            )
        }
        // Unlike the other routes, qr passes a null title.
        composableWithLabel(
            "qr",
            title = null
        ) {
            Log.w("Navigation", "composable(route = WithdrawDestinations.QR)")
            CamHostRoute(navigateUp = actions.navigateUp)
        }
    }
}
