/*
 * Models one task flow for the UI. It is built from a FlowDTO, whose subtasks become SubtasksUI,
 * and derives a status, a floating icon link and a market from those subtasks. The status, icon
 * and market are lazy, so each is computed once on first read and is not recomputed if subtask
 * flags change later. Computing the status can also mark subtasks as failed, so reading it changes
 * shared subtask state. Top-level extensions pick out particular subtasks and turn a failed flow
 * into a ReasonFail code with localized text.
 */
package com.ma.flow_feature.ui

import android.content.res.Resources
import com.ma.common.core.dto.FlowDTO
import com.ma.common.core.models.complaint.ReasonFail
import com.ma.flow_feature.Market
import com.ma.flow_feature.MarketUseCase
import com.ma.flow_feature.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

data class FlowUI(
    val id: Int = -1,
    val title: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val coinCount: String = "",
    val isImportant: Int = -1,
    val lastUpdate: String = "",
    val subtasks: ImmutableList<SubtasksUI> = persistentListOf(),
    val countryCode: String? = null,
    val useHelper: Boolean = false,
) {
    constructor(flowUI: FlowDTO) : this(
        id = flowUI.id,
        title = flowUI.title,
        description = flowUI.description,
        imageUrl = flowUI.imageUrl,
        coinCount = flowUI.coinCount,
        isImportant = flowUI.isImportant,
        lastUpdate = flowUI.lastUpdate,
        subtasks = flowUI.subtasks.map { SubtasksUI(it) }.toImmutableList(),
        countryCode = flowUI.countryCode,
        useHelper = flowUI.useHelper
    )

    /**
     * Caches the first getFlowStatus result; later direct calls to getFlowStatus may return a
     * different status than this field.
     */
    val statusTask by lazy {
        getFlowStatus()
    }
    val floatingIconUrl by lazy {
        getFloatingIcon()
    }

    val market: Market by lazy {
        MarketUseCase.calculateMarket(this)
    }

    /**
     * Looks at the first INSTALL subtask only, takes its first description entry of type "image"
     * and returns that link; if any step is missing, it falls back to the flow's imageUrl.
     */
    private fun getFloatingIcon(): String {
        val installSubtask = subtasks.firstOrNull { it.type == SubtaskTypeUI.INSTALL }
        val imageDescription = installSubtask?.description?.find { it.type == "image" }
        return imageDescription?.data?.link ?: imageUrl
    }

    // Функция, чтобы вернуть статус выполнения задания
    fun getFlowStatus(): StatusTaskUI {
        // Если subtasks пустой или первый подтаск имеет нулевое время старта, то задание неактивно
        if (subtasks.isEmpty() || subtasks.first().startTime == 0) {
            // This check comes before the failure scan, so a flow whose first subtask has
            // startTime 0 is UNACTIVE even if a later subtask failed, and no failure flags are
            // set.
            return StatusTaskUI.UNACTIVE
        }

        // Найдем первый неудачный подтаск
        val failedTaskIndex = subtasks.withIndex().firstOrNull { it.value.isFailed }?.index

        if (failedTaskIndex != null) {
            // Устанавливаем флаг isFailed для всех последующих подтасков
            for (i in failedTaskIndex + 1..subtasks.lastIndex) {
                // Marks every subtask after the first failed one as failed. For example, with four
                // subtasks where index 1 failed, indices 2 and 3 become failed too.
                subtasks[i].isFailed = true
            }
            return StatusTaskUI.FAILED // Задание неудачное, так как один из подтасков завершился неудачно
        }

        // Если не все подтаски завершены, возвращаем активный статус
        if (subtasks.any { !it.isCompleted }) {
            return if (subtasks.first().startTime != 0) StatusTaskUI.ACTIVE else StatusTaskUI.UNACTIVE
        }

        return StatusTaskUI.COMPLETED // Все подтаски завершены
    }

    // Функция для проверки, совпадает ли flow (старый или новый)
    fun isSameFlow(response: FlowDTO): Boolean {
        // Compares the RUN subtasks by their type string, so if neither flow has a RUN subtask or
        // a package name, both sides are null and the flows count as the same.
        val currentRun = subtasks.find { it.type.type == SubtaskTypeUI.RUN.type }?.data?.packageName
        val responseRun = response.subtasks.find { it.type == SubtaskTypeUI.RUN.type }?.data?.packageName
        return currentRun == responseRun
    }

    // Функция для определения статуса флоу по времени
    fun getFlowStatusByTime(): StatusTaskUI {
        // Adds up all subtask start times. For example, [0, 0] sums to 0 and gives UNACTIVE, while
        // [0, 5] goes on to getFlowStatus.
        val flowStartTime = subtasks.sumOf {
            it.startTime
        }
        return if (flowStartTime == 0) StatusTaskUI.UNACTIVE else getFlowStatus()
    }

    fun setupTimer(time: Long) {

    }

    fun isHuaweiFlow(): Boolean {
        val title = title
        val desc = description

        // Uses case-insensitive substring matching, so either marker word anywhere in the title or
        // the description is enough.
        return title?.contains("HUAWEI", ignoreCase = true) == true ||
                title?.contains("APPGALLERY", ignoreCase = true) == true ||
                desc?.contains("HUAWEI", ignoreCase = true) == true ||
                desc?.contains("APPGALLERY", ignoreCase = true) == true
    }

    fun isRuStoreFlow(): Boolean {
        val title = title
        val desc = description

        return title?.contains("RUSTORE", ignoreCase = true) == true ||
                desc?.contains("RUSTORE", ignoreCase = true) == true
    }

    fun isGalaxyFlow(): Boolean {
        return false
    }
    fun updateFlowStatus() {
    }

}

fun FlowUI.getActiveTask() = subtasks.firstOrNull { it.isActive() }

fun FlowUI.getLastActiveTask() = subtasks.lastOrNull { it.isActive() }

fun FlowUI.getLastInstallTask() = subtasks.lastOrNull { it.type == SubtaskTypeUI.INSTALL }

fun FlowUI.getPackageId() = subtasks.firstOrNull { it.type == SubtaskTypeUI.RUN }?.data?.packageName

fun FlowUI.getFailureReason(resources: Resources): ReasonFail {
    // Any status other than FAILED gives code 42 with empty text.
    if (statusTask != StatusTaskUI.FAILED) {
        return ReasonFail(42, "")
    }
    val failureSubtask = subtasks.firstOrNull { it.isFailed }
      ?: return ReasonFail(42, "failed task not found")

    val indexOfFailureSubtask = subtasks.indexOf(failureSubtask)

    // The subtask just before the failed one; it is null when the first subtask failed.
    val makerTask = if (indexOfFailureSubtask - 1 >= 0) {
        subtasks[indexOfFailureSubtask - 1]
    } else {
        null
    }

    return when (failureSubtask.type) {
        SubtaskTypeUI.COPY_REQUEST -> {
            ReasonFail(110, resources.getString(R.string.reason_didnt_install))
        }

        SubtaskTypeUI.KEEP -> {
            ReasonFail(42, "KEEP")
        }

        SubtaskTypeUI.REWARD -> {
            ReasonFail(42, "REWARD")
        }

        SubtaskTypeUI.REVIEW -> {
            ReasonFail(410, resources.getString(R.string.reason_didnt_send_review))
        }

        SubtaskTypeUI.INSTALL -> {
            // An INSTALL failure counts as "already installed" only when endTime is exactly
            // deadlineTime + 1. For example, with deadline 500, end 501 gives 101, while end 400
            // gives 110.
            when (failureSubtask.endTime - 1) {
                failureSubtask.deadlineTime -> {
                    ReasonFail(101, resources.getString(R.string.reason_already_install))
                }

                else -> {
                    ReasonFail(110, resources.getString(R.string.reason_didnt_install))
                }
            }
        }

        SubtaskTypeUI.OPEN_URL -> {
            ReasonFail(310, resources.getString(R.string.reason_didnt_open_url))
        }

        SubtaskTypeUI.CHANGE_COUNTRY -> {
            ReasonFail(131, resources.getString(R.string.reason_didnt_change_country))
        }

        SubtaskTypeUI.RUN -> {
            var reason = ReasonFail(0, "")
            // With a preceding INSTALL the code is 200, and with a preceding KEEP it is 230. A
            // preceding subtask of any other type keeps code 0 with empty text, unless useHelper
            // is set, which gives 239. If there is no preceding subtask, the run branch gives 200.
            makerTask?.let {
                if (makerTask.type == SubtaskTypeUI.INSTALL) {
                    reason = ReasonFail(200, resources.getString(R.string.reason_didnt_launch_after_install))
                } else if (makerTask.type == SubtaskTypeUI.KEEP) {
                    reason = ReasonFail(230, resources.getString(R.string.reason_didnt_restart_after_keep))
                }
                // The helper reason overrides whatever the preceding subtask gave
                if (useHelper) {
                    reason = ReasonFail(239, resources.getString(R.string.reason_didnt_restart_after_keep) + resources.getString(R.string.reason_helper_postfix))
                }
            } ?: run {
                reason = ReasonFail(200, resources.getString(R.string.reason_didnt_launch))
            }
            reason
        }
    }
}

/**
 * Despite the name, this returns the first flow with isImportant 0, or null, not a Boolean.
 */
fun List<FlowUI>.hasCommonTasks() = firstOrNull { it.isImportant == 0 }

fun List<FlowUI>.hasSpecialTasks() = firstOrNull { it.isImportant == 1 }

/**
 * Sorts by ascending id; the sort is stable, so flows with equal ids keep their order.
 */
fun List<FlowUI>.sortedById(): List<FlowUI> = sortedBy { it.id }
