/*
 * Adds the More section to a NavGraphBuilder as an extension call. It passes the activity,
 * controller and actions state unchanged to MoreNavGraph and returns its result.
 */
package com.pa.aurum.activity.main.more.nav

import android.app.Activity

import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

fun NavGraphBuilder.More(
    activity: Activity,
    navController: NavHostController,
    actions: State<MoreNavActions>,
) = MoreNavGraph(
    activity = activity,
    navController = navController,
    actions = actions,
)
