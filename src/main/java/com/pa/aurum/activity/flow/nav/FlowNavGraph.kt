/*
 * Adds a nested navigation graph for a task's flow to the app's NavGraphBuilder, with three
 * destinations: the flow screen, the complaint screen and the no-internet screen. Each
 * destination's content gives its screen callbacks that only forward to the FlowNavActions passed
 * in, so every move between these screens goes through that one object. The labels are read from
 * the activity's string resources once, while the graph is built.
 */
package com.pa.aurum.activity.flow.nav

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation
import com.ma.common.core.models.Permissions
import com.pa.aurum.R
import com.pa.aurum.activity.flow.complaint.ui.ComplaintRoute
import com.pa.aurum.activity.flow.ui.FlowRoute
import com.pa.aurum.activity.main.composableWithLabel
import com.pa.aurum.no_internet.NoInternetRoute

fun NavGraphBuilder.FlowNavGraph(
    modifier: Modifier = Modifier,
    activity: ComponentActivity,
    navController: NavHostController,
    actions: FlowNavActions
) {
    // Logs each time this builder function runs, not each time one of its screens is shown.
    Log.w("Navigation", "FlowNavGraph")

    // Home and the taken tasks open the task by its route, FLOW, the start of this graph.
    navigation(route = "flow_nav", startDestination = FlowDestinations.FLOW) {

        composableWithLabel(
            route = FlowDestinations.FLOW,
            label = activity.getString(R.string.task_flow_appbar_title)
        ) {
            Log.w("Navigation", "composable(route = FlowDestinations.FLOW)")
            // Only the notification callback adds an argument,
            // Permissions.ACTION_NOTIFICATIONS_FROM_FLOW_PERMISSION; the other three are method
            // references passed through unchanged.
            FlowRoute(
                onNotificationClick = {
                    actions.navToPermission(Permissions.ACTION_NOTIFICATIONS_FROM_FLOW_PERMISSION)
                },
                onOverlayClick = actions::navToOverlaySettings,
                onNetworkError = actions::navToNoInternet,
                onComplaint = actions::navToComplaint
            )
        }

        composableWithLabel(
            route = FlowDestinations.COMPLAINT,
            label = activity.getString(R.string.navigation_label_complaint)
        ) {
            Log.w("Navigation", "composable(route = FlowDestinations.COMPLAINT)")
            ComplaintRoute(navigateUp = actions.navigateUp)
        }

        // The label is null here, where the other two destinations pass a string resource.
        composableWithLabel(route = FlowDestinations.NO_INTERNET, label = null) {
            Log.w("Navigation", "composable(route = FlowDestinations.NO_INTERNET)")
            // Both this screen and the complaint screen leave by navigating up, back to the entry
            // beneath them on the back stack.
            NoInternetRoute(internetAvailable = actions.navigateUp)
        }
    }
}
