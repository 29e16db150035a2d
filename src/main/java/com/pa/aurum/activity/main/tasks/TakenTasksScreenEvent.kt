/*
 * Events for the taken-tasks screen: None for no event, or NavTask carrying a task model.
 */
package com.pa.aurum.activity.main.tasks

import com.ma.flow_feature.ui.FlowUI

sealed class TakenTasksScreenEvent {

    data object None : TakenTasksScreenEvent()

    data class NavTask(val data: FlowUI) : TakenTasksScreenEvent()
}
