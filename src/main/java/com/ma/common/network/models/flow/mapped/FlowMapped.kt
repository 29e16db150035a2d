/*
 * Holds one flow as an ordered list of subtasks and works out the flow's overall status from each
 * subtask's start time and its completed and failed flags. The status checks read the list, but
 * getFlowStatus also changes it: every subtask after the first failed one is marked failed and
 * completed. updateFlowStatus stores that result in statusTask.
 */
package com.ma.common.network.models.flow.mapped

import com.ma.common.network.models.flow.StatusTask
import com.ma.common.network.models.flow.SubtaskType

/**
 * Mapped flow data
 */
data class FlowMapped(
    val id: Int = -1,
    val title: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val coinCount: String = "",
    val isImportant: Int = -1,
    val lastUpdate: String = "",
    val subtasksMapped: ArrayList<SubtasksMapped> = arrayListOf(),
    var statusTask: StatusTask = StatusTask.UNACTIVE,
    var floatingIconUrl: String? = null,
) {
    init {
        // The icon is always taken from the install subtask, overriding the passed value
        floatingIconUrl = getFloatingIcon()
    }

    /**
     * Returns the link of the first "image" description entry of the first INSTALL subtask, or
     * null when either one is missing.
     */
    fun getFloatingIcon(): String? {
        val installSubtask = subtasksMapped.firstOrNull { it.type == SubtaskType.INSTALL }
        return installSubtask?.description?.firstOrNull { it.type == "image"}?.data?.link
    }

    /**
     * Falls back to the literal "error" when there is no RUN subtask or it has no package name.
     */
    fun getPackage(): String = subtasksMapped.find { it is SubtasksMapped.RUN }?.data?.packageName?: "error"

    /**
     * Returns the completed subtask nearest the end of the list, or null if no subtask is
     * completed.
     */
    fun getLastCompletedSubtask() = subtasksMapped.findLast { it.isCompleted }

    fun setStatusInLastExecutableTask() {
        var isLastActiveSubtaskFounded = false

        // The first subtask that is neither completed nor failed becomes failed.
        for (subtask in subtasksMapped) {
            // Example: [completed, pending, pending] marks only index 1 as failed, because the
            // flag blocks the later ones.
            if (!subtask.isFailed && !subtask.isCompleted && !isLastActiveSubtaskFounded) {
                isLastActiveSubtaskFounded = true
                subtask.isFailed = true
            }
        }
    }

    fun updateFlowStatus() {
        statusTask = getFlowStatus()
    }

    fun getFlowStatus(): StatusTask {
        // first() throws when the list is empty.
        if (subtasksMapped.first().startTime == 0) return StatusTask.UNACTIVE

        val firstFailedSubtask: Int = subtasksMapped.indexOfFirst { it.isFailed }

        // Проверяем, есть ли провалившийся таск
        if (firstFailedSubtask != -1 ) {
            // Example: with 4 subtasks and the first failure at index 1, indices 2 and 3 are
            // marked. The subList is a view, so these writes change the shared subtask objects.
            val taskList: List<SubtasksMapped> = subtasksMapped.subList(firstFailedSubtask + 1, subtasksMapped.lastIndex + 1 )
            taskList.onEach {
                it.isFailed = true
                it.isCompleted = true
            }

            return StatusTask.FAILED
        }

        if (subtasksMapped.any { !it.isCompleted }) {
            return when (subtasksMapped.first().startTime != 0) {
                true -> StatusTask.ACTIVE
                else -> StatusTask.UNACTIVE
            }
        }

        return StatusTask.COMPLETED
    }

    fun getLastActiveTask(): SubtasksMapped? {
        return subtasksMapped.firstOrNull { !it.isCompleted && !it.isFailed}
    }

    fun isSameFlow(response: FlowMapped): Boolean {
        // Compares the type values, not the classes. Two flows without a RUN subtask both give
        // null and so count as the same flow.
        val currentFlowPackage = this.subtasksMapped.find { it.type.type == SubtaskType.RUN.type }?.data?.packageName
        val responseFlowPackage = response.subtasksMapped.find { it.type.type == SubtaskType.RUN.type }?.data?.packageName

        return currentFlowPackage == responseFlowPackage
    }

    fun getFlowStatusByTime(): StatusTask {
        val startTimeSum = subtasksMapped.sumOf { it.startTime }

        val statusTask: StatusTask = when {
            // Если сумма равна нулю, то все таски неактивны
            startTimeSum == 0 -> StatusTask.UNACTIVE

            else -> getFlowStatus()
        }
        return statusTask
    }
}
