/*
 * Registers the profile navigation graph on a NavGraphBuilder by passing the same activity,
 * controller and actions to ProfileNavGraph.
 */
package com.pa.aurum.activity.main.profile.nav

import android.app.Activity
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

fun NavGraphBuilder.Profile(
    activity: Activity,
    navController: NavHostController,
    actions: State<ProfileNavActions>
) {
    ProfileNavGraph(
        activity = activity,
        navController = navController,
        actions = actions
    )
}
