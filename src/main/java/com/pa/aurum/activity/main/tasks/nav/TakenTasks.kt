/*
 * Registers the taken-tasks navigation graph on a NavGraphBuilder by handing all three arguments
 * to TakenTasksNavGraph.
 */
package com.pa.aurum.activity.main.tasks.nav

import android.app.Activity
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/**
 * 带走之后的任务的导航。
 */
fun NavGraphBuilder.TakenTasks(activity: Activity, navController: NavHostController, actions: State<TakenTasksNavActions>) {
    // The modifier keeps its default value.
    TakenTasksNavGraph(activity = activity, navController = navController, actions = actions)
}
