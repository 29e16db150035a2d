/*
 * Holds the onboarding flow's navigation moves as lambdas plus one method, each logging before it
 * acts. Moves inside the flow call the NavHostController with popUpTo rules that shape the back
 * stack; moves out of the flow start another activity and finish this one. The full policy opens
 * in a Custom Tab, and the store link tries the Play Store app before the web page.
 */
package com.pa.aurum.activity.onboard.nav

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import androidx.navigation.NavHostController
import com.ma.common.core.models.NetworkError
import com.pa.aurum.R
import com.pa.aurum.activity.main.MainActivity
import com.pa.aurum.activity.serverNotAvailable.NotAvailableActivity

class OnboardNavActions(
    private val activity: Activity,
    private val navController: NavHostController

) {

    val navigateUp: () -> Unit = {
        Log.w("Navigation", "navigateUp")
        navController.navigateUp()
    }


    val navigateToPolicy: () -> Unit = {
        Log.w("Navigation", "navigateToPolicy")
        navController.navigate(OnboardDestinations.POLICY) {
            // Drops splash and everything above it, so Back from policy cannot return to splash.
            popUpTo(OnboardDestinations.SPLASH) { inclusive = true }
        }
    }

    val navigateToOnboard: () -> Unit = {
        Log.w("Navigation", "navigateToOnboard")
        navController.navigate(OnboardDestinations.ONBOARD) {
            // Popping to the graph's own id inclusively empties the back stack, leaving onboard as
            // its only entry.
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }
    }

    val navigateToAppVersion: () -> Unit = {
        Log.w("Navigation", "navigateToAppVersion")
        navController.navigate(OnboardDestinations.APPVERSION) {
            // With the inclusive pop of its own route, repeat calls replace an existing app
            // version entry rather than stacking copies.
            launchSingleTop = true
            popUpTo(OnboardDestinations.APPVERSION) {
                inclusive = true
            }
        }
    }

    val navigateToNoInternet: () -> Unit = {
        Log.w("Navigation", "navigateToNoInternet")
        navController.navigate(OnboardDestinations.NO_INTERNET) {
            // Same single-entry pattern as app version.
            launchSingleTop = true
            popUpTo(OnboardDestinations.NO_INTERNET) {
                inclusive = true
            }
        }
    }

    val navigateToMainActivity: () -> Unit = {
        Log.w("Navigation", "navigateToMainActivity")
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }


    val navigateToFullPolicy: () -> Unit = {
        Log.w("Navigation", "navigateToFullPolicy")
        val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.launchUrl(
            activity,
            Uri.parse(activity.getString(R.string.policy_link))
        )
    }


    val navigateToServerError: () -> Unit = {
        Log.w("Navigation", "navigateToServerError")
        val intent = Intent(activity, NotAvailableActivity::class.java)
        intent.putExtra("state", NetworkError.SERVER_NOT_AVAILABLE)
        activity.startActivity(intent)
        activity.finish()
    }

    fun navigateToStore() {
        Log.w("Navigation", "navigateToStore")
        try {
            val browserIntent = Intent()
            browserIntent.action = Intent.ACTION_VIEW
            browserIntent.data = Uri.parse("market://details?id=${activity.packageName}")
            browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Pinning the Play Store package makes the start throw ActivityNotFoundException when
            // that app is absent, sending control to the catch.
            browserIntent.setPackage("com.android.vending")
            activity.startActivity(browserIntent)
        } catch (anfe: ActivityNotFoundException) {
            // Fallback opens the web listing for the same package id.
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")
                )
            )
        }
    }
}
