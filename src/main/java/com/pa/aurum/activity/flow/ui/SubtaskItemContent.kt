/*
 * Renders one subtask row: casts items[index] to SubtasksUI, marks it last when index equals the
 * final index of data.subtasks, and hands the item, index, flag and action callback to FlowItem.
 */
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
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index] as SubtasksUI
        // Compares against data.subtasks, not items, and is keyed on index and the last index.
        val isLast = remember(index, data.subtasks.lastIndex) { data.subtasks.lastIndex == index }

        // Example: with three subtasks lastIndex is 2, so only the row at index 2 gets isLast =
        // true.
        FlowItem(
            data = item,
            index = index,
            isLast = isLast,
            onAction = onAction
        )
    }
}
