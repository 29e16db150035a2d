/*
 * Holds one subtask as the UI shows it, built either directly or from a SubtasksDTO. The DTO
 * constructor converts the type string through getSubtaskTypeUIByString and wraps the description
 * items and data in their UI types. actionTitle and timerTime keep their defaults on that path.
 * isActive reads the mutable isCompleted and isFailed flags, so its answer changes once either
 * flag is set.
 */
package com.ma.flow_feature.ui

import com.ma.common.core.dto.SubtasksDTO
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

data class SubtasksUI(
    var id: Int,
    val type: SubtaskTypeUI,
    val title: String,
    val deadlineTime: Int,
    val startTime: Int,
    val endTime: Int,
    var isCompleted: Boolean = false,
    var isFailed: Boolean = false,
    val description: ImmutableList<DescriptionUI>,
    val data: DataUI?,
    val actionTitle: String? = null,
    var timerTime: Long? = null,
) {
    /**
     * Throws IllegalArgumentException when the DTO's type string matches no SubtaskTypeUI.
     */
    constructor(subtasksDTO: SubtasksDTO) : this(
        id = subtasksDTO.id,
        type = getSubtaskTypeUIByString(subtasksDTO.type),
        title = subtasksDTO.title,
        deadlineTime = subtasksDTO.deadlineTime,
        startTime = subtasksDTO.startTime,
        endTime = subtasksDTO.endTime,
        isCompleted = subtasksDTO.isCompleted,
        isFailed = subtasksDTO.isFailed,
        description = subtasksDTO.description.map { DescriptionUI(it) }.toImmutableList(),
        data = DataUI(subtasksDTO.data),
    )

    /**
     * True only when neither flag is set and deadlineTime is nonzero. For example, an unfinished
     * subtask with deadlineTime 0 counts as inactive.
     */
    fun isActive() = isCompleted.not() && isFailed.not() && deadlineTime != 0
}
