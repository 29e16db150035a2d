/*
 * Registers a nested navigation graph, entered through the route "withdraw_nav", whose five
 * screens hand their callbacks to a shared WithdrawNavActions. The phone, qiwi and ton screens can
 * also be opened by URI, while the result and qr screens declare no deep link. Every entry except
 * qr carries the same title string as its label.
 */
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

/**
 * An extension on NavGraphBuilder, so it must be called inside a NavHost or navigation builder.
 * The activity is used only to look up label strings.
 */
fun NavGraphBuilder.WithdrawNavGraph(
    modifier: Modifier = Modifier,
    actions: WithdrawNavActions,
    activity: ComponentActivity,
    navController: NavHostController
) {
    Log.w("Navigation", "WithdrawNavGraph")
    // Navigating to "withdraw_nav" opens "phone" first, because it is the start destination.
    navigation(
        route = "withdraw_nav",
        startDestination = "phone"
    ) {
        composableWithLabel(
            "phone",
            label = activity.getString(R.string.activity_withdraw_title),
            deepLinks = listOf(navDeepLink { uriPattern = "aurum://phone/" })
        ) {
            Log.w("Navigation", "composable(route = WithdrawDestinations.PHONE)")
            PhoneCreateRoute(
                onNetworkError = actions::navigateToNetworkError,
                onResult = actions::navigateToResults
            )
        }
        composableWithLabel(
            "qiwi",
            label = activity.getString(R.string.activity_withdraw_title),
            deepLinks = listOf(navDeepLink { uriPattern = "aurum://qiwi/" })
        ) {
            Log.w("Navigation", "composable(route = WithdrawDestinations.QIWI)")
            QiwiCreateRoute(
                onQiwiSignIn = actions::navigateToQiwiSignIn,
                onNetworkError = actions::navigateToNetworkError,
                onResult = actions::navigateToResults
            )
        }
        composableWithLabel(
            "ton",
            label = activity.getString(R.string.activity_withdraw_title),
            deepLinks = listOf(navDeepLink { uriPattern = "aurum://ton/" })
        ) {
            Log.w("Navigation", "composable(route = WithdrawDestinations.TON)")
            TonCreateRoute(
                openCryptoBot = actions::navigateToCryptobot,
                onReadQR = actions::navigateToQR,
                onNetworkError = actions::navigateToNetworkError,
                onResult = actions::navigateToResults
            )
        }
        // With no deep link, this screen is reached only by in-app navigation.
        composableWithLabel(
            "result",
            label = activity.getString(R.string.activity_withdraw_title)
        ) {
            Log.w("Navigation", "composable(route = WithdrawDestinations.RESULT)")
            WithdrawResultRoute(
                onBack = actions.navigateUp,
                navToSupport = actions::navigateToSupport
            )
        }
        composableWithLabel(
            "qr",
            label = null
        ) {
            Log.w("Navigation", "composable(route = WithdrawDestinations.QR)")
            CamHostRoute(navUp = actions.navigateUp)
        }
    }
}
