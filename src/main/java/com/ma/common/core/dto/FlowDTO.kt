/*
 * Carries a flow's text, images, reward counts, timing, location and ordered subtasks, and derives
 * the overall status from those subtasks; computing the status also marks subtasks after a failure
 * as failed.
 */
package com.ma.common.core.dto

import com.ma.common.core.models.map.Location
import java.util.Locale

data class FlowDTO(
    val id: Int = -1,
    val title: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val imageOriginalUrl: String = "",
    val backgroundImageUrl: String = "",
    val coinCount: String = "",
    val coinExtraCount: String = "",
    val bonusCost: String = "",
    val bonusExtraCount: String = "",
    val isHidden: String = "",
    val isPrivate: String = "",
    val isImportant: Int = -1,
    val unlockTime: String = "",
    val closeTime: String = "",
    val lastUpdate: String = "",
    val location: Location? = null,
    val subtasks: MutableList<SubtasksDTO> = arrayListOf(),
    var countryCode: String? = null,
    val useHelper: Boolean = false,
    val locale: Locale?,
) {
    fun getFlowStatus(): StatusTaskDTO {
        // Subtasks must be non-empty here, since first() throws otherwise; a zero startTime on the
        // first subtask means the flow has not started.
        if (this.subtasks.first().startTime == 0) return StatusTaskDTO.UNACTIVE
        // Index of the earliest failed subtask, or null if none failed; for example, flags [false,
        // true, false] give 1.
        val failedIndex = this.subtasks.mapIndexed { index, item -> index to item.isFailed }.firstOrNull { it.second }?.first
        failedIndex?.let {
            // every subtask after the first failed one is marked failed and completed
            subtasks.subList(failedIndex + 1, this.subtasks.lastIndex + 1).forEach { dto ->
                dto.isFailed = true
                dto.isCompleted = true
            }
            return StatusTaskDTO.FAILED
        }
        // Any unfinished subtask keeps the flow active; only all completed yields COMPLETED.
        if (this.subtasks.firstOrNull { it.isCompleted == false } != null)
            return if (this.subtasks.first().startTime != 0) StatusTaskDTO.ACTIVE else StatusTaskDTO.UNACTIVE
        else return StatusTaskDTO.COMPLETED
    }
}
