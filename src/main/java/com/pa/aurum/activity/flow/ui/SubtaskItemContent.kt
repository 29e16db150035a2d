package com.pa.aurum.activity.flow.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.ma.flow_feature.ui.FlowUI
import com.ma.flow_feature.ui.SubtasksUI
import com.pa.aurum.activity.flow.FlowAction

private class SubtaskItemContent(
    private val items: List<Any?>,
    private val onAction: (FlowAction) -> Unit,
    private val data: FlowUI,
): @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // Every element at a rendered index must be SubtasksUI, or the cast throws
        // ClassCastException.
        val item = items[p2] as SubtasksUI
        // Compares against data.subtasks, not items, and is keyed on p2 and the last index.
        val isLast = remember(p2, data.subtasks.lastIndex) { data.subtasks.lastIndex == p2 }

        FlowItem(
            data = item,
            index = p2,
            isLast = isLast,
            onAction = onAction
        )
    }
}
