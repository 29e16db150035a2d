/*
 * Turns withdraw-flow requests into screen changes: every member logs its name at warning level,
 * then either moves navController to a route from WithdrawDestinations or a deep-link URI, or
 * opens a web page in a Custom Tab over the held activity.
 */
package com.pa.aurum.activity.withdraw.nav

import android.app.Activity
import android.net.Uri
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import androidx.navigation.NavHostController

class WithdrawNavActions(
    private val activity: Activity,
    private val navController: NavHostController
) {

    fun navigateToQR() {
        Log.w("Navigation", "navigateToQR")
        navController.navigate(WithdrawDestinations.QR)
    }

    fun navigateToNetworkError() {
        Log.w("Navigation", "navigateToNetworkError")
    }

    fun navigateToResults() {
        Log.w("Navigation", "navigateToResults")
        // Pops the entries above "profile" before pushing RESULT, so Back from results lands on
        // profile.
        navController.navigate(WithdrawDestinations.RESULT) {
            // Keep the profile screen on the back stack.
            popUpTo("profile") {
                inclusive = false
            }
        }
    }

    /**
     * A function value, usable directly as a () -> Unit callback; the Boolean from navigateUp() is
     * discarded.
     */
    val navigateUp: () -> Unit = {
        Log.w("Navigation", "navigateUp")
        navController.navigateUp()
    }

    fun navigateToSupport() {
        Log.w("Navigation", "navigateToSupport")
        // Throws if no destination in the graph declares a matching deep link.
        navController.navigate(Uri.parse("aurum://chatTS/"))
    }

    fun navigateToCryptobot() {
        Log.w("Navigation", "navigateToCryptobot")
        val intent = CustomTabsIntent.Builder()
            .build()
        intent.launchUrl(activity, Uri.parse("https://t.me/CryptoBot?start=r-REFERRAL_ID"))
    }

    fun navigateToQiwiSignIn() {
        Log.w("Navigation", "navigateToQiwiSignIn")
        val intent = CustomTabsIntent.Builder()
            .build()
        intent.launchUrl(activity, Uri.parse("https://qiwi.com/signin"))
    }
}
