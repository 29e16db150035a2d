package com.pa.aurum.activity.permission.nav

import android.app.Activity

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/**
 * Adds the permission navigation graph to this builder.
 */
fun NavGraphBuilder.Permission(
    activity: Activity,
    navController: NavHostController,
    actions: PermissionNavActions
) {
    // Argument order differs here: actions come before the controller, unlike this function's
    // parameters.
    PermissionNavGraph(activity, actions, navController)
}
