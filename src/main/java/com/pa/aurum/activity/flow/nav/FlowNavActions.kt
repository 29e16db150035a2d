/*
 * Extends BaseNavActions with the flow's navigation calls, most of them logging a warning-tagged
 * message first. Route changes go through the NavHostController. Relogin and server-error handling
 * are handed to the hosting activity only when it is a MainActivity, and otherwise do nothing.
 */
package com.pa.aurum.activity.flow.nav

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.navigation.NavHostController
import com.ma.common.core.models.Permissions
import com.pa.aurum.activity.main.MainActivity

class FlowNavActions(
    private val activity: ComponentActivity,
    private val navController: NavHostController
) : BaseNavActions(activity, navController) {

    val navigateUp: () -> Unit = {
        Log.w("Navigation", "navigateUp")
        navController.navigateUp()
    }

    fun navToNoInternet() {
        Log.w("Navigation", "navigateToNoInternet")
        // Does nothing if no-internet is already the current route, so repeated failures don't
        // stack copies of it.
        if(navController.currentBackStackEntry?.destination?.route != FlowDestinations.NO_INTERNET) {
            navController.navigate(FlowDestinations.NO_INTERNET) {
                // Clears everything above FLOW but keeps FLOW itself on the back stack.
                popUpTo(FlowDestinations.FLOW) {
                    inclusive = false
                }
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

    fun navToComplaint() {
        navController.navigate(FlowDestinations.COMPLAINT) {
            // Unlike the no-internet case, FLOW itself is popped too, so going back from the
            // complaint does not return to it.
            popUpTo(FlowDestinations.FLOW) {
                inclusive = true
            }
        }
    }

    fun navToOverlaySettings() {
        navToPermission(Permissions.ACTION_MANAGE_OVERLAY_PERMISSION)
    }
}
