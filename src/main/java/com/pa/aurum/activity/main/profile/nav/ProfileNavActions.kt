package com.pa.aurum.activity.main.profile.nav

import android.app.Activity
import android.net.Uri
import android.util.Log
import androidx.navigation.NavHostController
import com.pa.aurum.activity.main.MainActivity

class ProfileNavActions(private val activity: Activity, private val navController: NavHostController) {
    val navigateUp: () -> Unit = {
        Log.w("Navigation", "navigateUp")

        navController.navigateUp()
    }

    fun navToNoInternet() {
        Log.w("Navigation", "navigateToNoInternet")

        val route = navController.currentBackStackEntry?.destination?.route

        // Skipped when no-internet is already the current destination, so repeated calls don't
        // stack copies.
        if (route != ProfileDestinations.NO_INTERNET)
            navController.navigate(ProfileDestinations.NO_INTERNET) {
                // Clears entries above profile but keeps profile itself, so back returns there.
                popUpTo(ProfileDestinations.PROFILE) {
                    inclusive = false
                }
            }
    }

    fun relogin() {
        Log.w("Navigation", "relogin")

        (activity as? MainActivity)?.relogin()
    }

    fun navToServerError() {
        Log.w("Navigation", "navToServerError")

        (activity as? MainActivity)?.showServerErrorState()
    }

    fun navToPayout(method: String) {
        Log.w("Navigation", "navigateToPayout:$method")

        navController.navigate(Uri.parse("aurum://$method/"))
    }

    fun navToTransactionDetails() {
        Log.w("Navigation", "navigateToTransactionDetails")

        navController.navigate(ProfileDestinations.TRANSACTION_DETAILS) {
            popUpTo(ProfileDestinations.PROFILE) {
                inclusive = false
            }
        }
    }
}
