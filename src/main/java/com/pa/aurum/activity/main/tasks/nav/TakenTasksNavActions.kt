/*
 * Holds the taken-tasks navigation actions: selecting a task opens the "flow" route and keeps the
 * task list underneath.
 */
package com.pa.aurum.activity.main.tasks.nav

import android.app.Activity
import android.util.Log
import androidx.navigation.NavHostController
import com.ma.flow_feature.ui.FlowUI

/**
 * 带走之后的任务的导航动作。
 */
class TakenTasksNavActions(private val activity: Activity, private val navController: NavHostController) {
    /** 导航到详情。 */
    fun navToTask(data: FlowUI) {
        Log.w("Navigation", "navToTask:${data.id}")
        navController.navigate("flow") {
            popUpTo(TakenTasksDestinations.TASKS) {
                // Entries above the list are popped first, so list→flow, then navToTask, stays
                // list→flow.
                inclusive = false
            }
        }
    }
}
