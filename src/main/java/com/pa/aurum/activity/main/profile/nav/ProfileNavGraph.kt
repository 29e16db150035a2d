/*
 * Adds a nested navigation graph under the route "profile_nav" that opens on "profile" and holds
 * three labelled destinations: the profile screen, the transaction details screen and the
 * no-internet screen. Labels come from string resources in the given activity. Each screen's
 * callbacks are read from actions.value while its content is being composed, so a replaced
 * ProfileNavActions reaches screens that are composed later.
 */
package com.pa.aurum.activity.main.profile.nav

import android.app.Activity
import android.util.Log

import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation

import com.pa.aurum.R
import com.pa.aurum.activity.main.composableWithLabel
import com.pa.aurum.activity.main.profile.ui.transaction.TransactionRoute
import com.pa.aurum.activity.main.profile.ui.ProfileRoute
import com.pa.aurum.no_internet.NoInternetRoute

fun NavGraphBuilder.ProfileNavGraph(
    modifier: Modifier = Modifier,
    activity: Activity,
    navController: NavHostController,
    actions: State<ProfileNavActions>
) {
    Log.w("Navigation", "ProfileNavGraph")
    navigation(
        startDestination = "profile",
        route = "profile_nav"
    ) {

        // The profile screen gets bound references to the current actions object, so relogin,
        // server error, no internet, payout and transaction details navigation are all handled by
        // ProfileNavActions.
        composableWithLabel(
            "profile",
            activity.getString(R.string.bottom_navigation_profile_title)
        ) {
            Log.w("Navigation", "composable(route = ProfileDestinations.PROFILE)")
            ProfileRoute(
                navigateToRelogin = actions.value::relogin,
                navigateToErrorServer = actions.value::navToServerError,
                navigateToNoInternet = actions.value::navToNoInternet,
                navigateToPayout = actions.value::navToPayout,
                navigateToTransactionDetails = actions.value::navToTransactionDetails
            )
        }

        composableWithLabel(
            "transaction_details",
            activity.getString(R.string.transaction)
        ) {
            TransactionRoute()
        }

        // The no-internet screen gets a null label, and the actions' navigateUp value is passed as
        // its internetAvailable callback.
        composableWithLabel(
            "no_internet",
            null
        ) {
            Log.w("Navigation", "composable(route = ProfileDestinations.NO_INTERNET)")
            NoInternetRoute(
                internetAvailable = actions.value.navigateUp
            )
        }

    }
}
