/*
 * Screen state with a loading flag and three task lists, each of which may be null.
 */
package com.pa.aurum.activity.main.tasks

import com.ma.flow_feature.ui.FlowUI

data class TakenTasksScreenState(
    val isLoading: Boolean,
    val activeTasks: List<FlowUI>?,
    val failedTasks: List<FlowUI>?,
    val completedTasks: List<FlowUI>?
)
