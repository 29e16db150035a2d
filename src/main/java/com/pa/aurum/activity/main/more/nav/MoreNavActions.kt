/*
 * Builds the navigation callbacks for the "more" section, each held as a lambda so a screen can
 * take it as a plain function value. Most routes push a new destination after popping back to
 * "more" and keeping it, so while "more" is on the stack only one child sits above it. Web pages
 * open in a Custom Tab. Relogin and server-error handling go to the host activity, and do nothing
 * unless it is a MainActivity.
 */
package com.pa.aurum.activity.main.more.nav

import android.net.Uri
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.navigation.NavHostController
import com.pa.aurum.R
import com.pa.aurum.activity.main.MainActivity
import com.pa.aurum.activity.flow.nav.BaseNavActions

class MoreNavActions(
    private val activity: ComponentActivity,
    private val navController: NavHostController
): BaseNavActions(activity, navController) {

    val navigateUp: () -> Unit = {
        Log.w("Navigation", "navigateUp")
        navController.navigateUp()
    }

    val navigateToDelete = {
        Log.w("Navigation", "navigateToDelete")
        navController.navigate("delete_account") {
            popUpTo("more") {
                // Keeping "more" means going back from "delete_account" returns to "more", not to
                // whatever screen was open before it.
                inclusive = false
            }
        }
    }

    val navigateToAbout = {
        Log.w("Navigation", "navigateToAbout")
        navController.navigate("about") {
            popUpTo("more") {
                inclusive = false
            }
        }
    }

    val navigateToAwards = {
        Log.w("Navigation", "navigateToAwards")
        navController.navigate("awards") {
            popUpTo("more") {
                inclusive = false
            }
        }
    }

    val navigateToFaq = {
        Log.w("Navigation", "navigateToFaq")
        navController.navigate("faq") {
            popUpTo("more") {
                inclusive = false
            }
        }
    }

    val navigateToFaqDetails = {
        Log.w("Navigation", "navigateToFaqDetails")
        navController.navigate("faq_details") {
            popUpTo("more") {
                inclusive = false
            }
        }
    }

    val navigateToChat = {
        Log.w("Navigation", "navigateToChat")
        navController.navigate("chat") {
            popUpTo("more") {
                inclusive = false
            }
        }
    }

    val navigateToNoInternet = {
        Log.w("Navigation", "navigateToNoInternet")
        if (navController.currentBackStackEntry?.destination?.route != "no_internet") {
            navController.navigate("no_internet") {
                popUpTo("more") {
                    // Unlike the other routes, this also removes "more", so going back from
                    // "no_internet" does not land on "more".
                    inclusive = true
                }
            }
        }
    }

    /**
     * Leaves the nav back stack untouched; the tab opens over the activity.
     */
    val navigateToFullPolicy = {
        Log.w("Navigation", "navigateToFullPolicy")
        val url = activity.getString(R.string.policy_link)
        val intent = CustomTabsIntent.Builder().build()
        intent.launchUrl(activity, Uri.parse(url))
    }

    /**
     * The as? cast turns this into a no-op on any activity other than MainActivity.
     */
    val relogin: () -> Unit = {
        Log.w("Navigation", "relogin")
        (activity as? MainActivity)?.relogin()
    }

    val navigateToServerError: () -> Unit = {
        Log.w("Navigation", "navigateToServerError")
        (activity as? MainActivity)?.showServerErrorState()
    }

    /**
     * Same Custom Tab launch as the policy link, but with the caller's URL and no log line.
     */
    fun openLink(url: String) {
        val intent = CustomTabsIntent.Builder().build()
        intent.launchUrl(activity, Uri.parse(url))
    }
}
