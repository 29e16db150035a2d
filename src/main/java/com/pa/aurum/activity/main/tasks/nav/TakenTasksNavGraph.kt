/*
 * Builds a nested graph with route "tasks_nav" that opens on the task list destination. A click on
 * a task in the list is passed to TakenTasksNavActions.navToTask.
 */
package com.pa.aurum.activity.main.tasks.nav

import android.app.Activity
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation
import com.pa.aurum.R
import com.pa.aurum.activity.main.composableWithLabel
import com.pa.aurum.activity.main.tasks.ui.TakenTasksRoute

/**
 * 带走之后的任务的图导航。
 */
fun NavGraphBuilder.TakenTasksNavGraph(
    modifier: Modifier = Modifier,
    activity: Activity,
    navController: NavHostController,
    actions: State<TakenTasksNavActions>
) {
    Log.w("Navigation", "TakenTasksNavGraph")
    navigation(
        startDestination = TakenTasksDestinations.TASKS,
        route = "tasks_nav"
    ) {
        // The label is read from a string resource once, when the graph is built.
        composableWithLabel(
            route = TakenTasksDestinations.TASKS,
            label = activity.getString(R.string.bottom_navigation_task_title)
        ) { backStackEntry ->
            Log.w("Navigation", "composable(route = TakenTasksDestinations.TASKS)")
            // The callback comes from actions.value when this content composes, so a new
            // TakenTasksNavActions placed in the State is used after recomposition.
            TakenTasksRoute(onClick = actions.value::navToTask)
        }
    }
}
