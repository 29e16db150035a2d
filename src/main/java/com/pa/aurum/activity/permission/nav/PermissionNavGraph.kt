/*
 * Registers a nested graph, routed as "permission_nav", with the usage, overlay and notification
 * permission screens, each reachable by its own deep link. Each screen gets its callbacks from
 * PermissionNavActions. The notification screen also takes an integer "from" argument, which is
 * turned into a NotificationPermissionReason before the screen receives it.
 */
package com.pa.aurum.activity.permission.nav

import android.app.Activity
import android.util.Log
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.pa.aurum.activity.main.composableWithLabel
import com.pa.aurum.activity.permission.fragments.notification.NotificationPermissionReason
import com.pa.aurum.activity.permission.fragments.notification.NotificationRoute
import com.pa.aurum.activity.permission.fragments.overlay.OverlayRoute
import com.pa.aurum.activity.permission.fragments.usage.UsageRoute

/**
 * The permission screens, opened by their deep links (BaseNavActions.navToPermission and the
 * aurum://permission/... intents).
 */
@OptIn(ExperimentalPermissionsApi::class)
fun NavGraphBuilder.PermissionNavGraph(
    activity: Activity,
    actions: PermissionNavActions,
    navController: NavHostController
) {
    // Logs at warn level each time the graph is built, before any screen is registered.
    Log.w("Navigation", "PermissionNavGraph")

    // Usage is the start destination, so navigating to "permission_nav" itself opens the usage
    // screen first.
    navigation(route = "permission_nav", startDestination = PermissionDestinations.USAGE) {

        composableWithLabel(
            route = PermissionDestinations.USAGE,
            label = null,
            deepLinks = listOf(navDeepLink { uriPattern = "aurum://permission/usage/" })
        ) {
            Log.w("Navigation", "composable(route = PermissionDestinations.USAGE)")
            // navigateToUsage is passed as a bound reference to this actions object, while
            // navigateUp is a property read once, when the destination is composed.
            UsageRoute(onSettings = actions::navigateToUsage, navUp = actions.navigateUp)
        }

        composableWithLabel(
            route = PermissionDestinations.OVERLAY,
            label = null,
            deepLinks = listOf(navDeepLink { uriPattern = "aurum://permission/overlay/" })
        ) {
            Log.w("Navigation", "composable(route = PermissionDestinations.OVERLAY)")
            OverlayRoute(onSettings = actions::navigateToOverlay, navUp = actions.navigateUp)
        }

        composableWithLabel(
            route = PermissionDestinations.NOTIFICATION,
            label = null,
            arguments = listOf(navArgument("from") {
                type = NavType.IntType
                // When the URI has no from, or the screen is opened by route alone, the argument
                // is 1, the Task value.
                defaultValue = NotificationPermissionReason.Task.from
            }),
            deepLinks = listOf(navDeepLink { uriPattern = "aurum://permission/notification?from={from}" })
        ) { entry ->
            Log.w("Navigation", "composable(route = PermissionDestinations.NOTIFICATION)")
            // fromValue maps 0 to Support and every other value, including a missing bundle, to
            // Task, so from=7 opens the Task variant.
            NotificationRoute(
                reason = NotificationPermissionReason.fromValue(entry.arguments?.getInt("from")),
                navUp = actions.navigateUp
            )
        }
    }
}
