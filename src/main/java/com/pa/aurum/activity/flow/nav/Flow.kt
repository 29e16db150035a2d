/*
 * Registers the flow graph on a NavGraphBuilder by passing the activity, controller and
 * FlowNavActions straight through to FlowNavGraph.
 */
package com.pa.aurum.activity.flow.nav

import androidx.activity.ComponentActivity
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

fun NavGraphBuilder.Flow(
    activity: ComponentActivity,
    navController: NavHostController,
    actions: FlowNavActions
) {
    FlowNavGraph(
        activity = activity,
        navController = navController,
        actions = actions
    )
}
