/*
 * Holds one subtask's timing and content; only isCompleted and isFailed can change after
 * construction.
 */
package com.ma.common.core.dto

data class SubtasksDTO(
    val id: Int,
    val type: String,
    val title: String,
    val deadlineTime: Int,
    val startTime: Int,
    val endTime: Int,
    var isCompleted: Boolean = false,
    var isFailed: Boolean = false,
    val description: List<DescriptionDTO>,
    val data: DataDTO?
)
