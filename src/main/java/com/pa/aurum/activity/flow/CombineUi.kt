/*
 * Copies a flow UI so that only the active subtask carries the given timer time; a null input
 * gives null.
 */
package com.pa.aurum.activity.flow

import com.ma.flow_feature.ui.FlowUI
import com.ma.flow_feature.ui.SubtasksUI
import com.ma.flow_feature.ui.getActiveTask
import kotlinx.collections.immutable.toImmutableList

internal suspend fun combineUi(
    uiItem: FlowUI?,
    time: Long,
): FlowUI? {
    if (uiItem == null) return null
    return uiItem.copy(
        subtasks =
            uiItem.subtasks
                .map {
                    // Uses equality, so every subtask equal to the active one gets the time.
                    if (it == uiItem.getActiveTask()) {
                        it.copy(
                            timerTime = time,
                        )
                    } else {
                        it.copy()
                    }
                }.toImmutableList(),
    )
}
