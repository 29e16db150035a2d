/*
 * Pairs the common and important task lists; a null list is treated as empty by isNullOrEmpty.
 */
package com.pa.aurum.activity.main.home

import com.ma.flow_feature.ui.FlowUI
import kotlinx.collections.immutable.ImmutableList

data class TasksList(
    val commonTasks: ImmutableList<FlowUI>? = null,
    val importantTasks: ImmutableList<FlowUI>? = null
)
