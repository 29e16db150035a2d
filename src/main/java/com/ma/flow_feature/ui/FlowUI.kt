package com.ma.flow_feature.ui

import com.ma.common.core.dto.FlowDTO
import com.ma.flow_feature.Market
import com.ma.flow_feature.MarketUseCase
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
     * Computed once on first read, so later changes to subtask flags are not reflected. Fields
     * declared in the body sit outside the constructor, so copy() computes them again and equals
     * ignores them.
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

    private fun getFloatingIcon(): String {
        val installSubtask = subtasks.firstOrNull { it.type == SubtaskTypeUI.INSTALL }
        val imageDescription = installSubtask?.description?.find { it.type == "image" }
        // Falls back to the flow's own imageUrl when there is no install subtask, image entry or
        // link.
        return imageDescription?.data?.link ?: imageUrl
    }

    // Функция, чтобы вернуть статус выполнения задания
    fun getFlowStatus(): StatusTaskUI {
        // Если subtasks пустой или первый подтаск имеет нулевое время старта, то задание неактивно
        if (subtasks.isEmpty() || subtasks.first().startTime == 0) {
            return StatusTaskUI.UNACTIVE
        }

        // Найдем первый неудачный подтаск
        val failedTaskIndex = subtasks.withIndex().firstOrNull { it.value.isFailed }?.index

        if (failedTaskIndex != null) {
            // Устанавливаем флаг isFailed для всех последующих подтасков
            for (i in failedTaskIndex + 1..subtasks.lastIndex) {
                // This changes the shared subtask objects, so after one failure every later
                // subtask also reports isFailed, even though the list itself is immutable.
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
        val currentRun = subtasks.find { it.type.type == SubtaskTypeUI.RUN.type }?.data?.packageName
        val responseRun = response.subtasks.find { it.type == SubtaskTypeUI.RUN.type }?.data?.packageName
        // If neither flow has a RUN subtask or package name, both sides are null and the flows
        // count as the same.
        return currentRun == responseRun
    }

    // Функция для определения статуса флоу по времени
    fun getFlowStatusByTime(): StatusTaskUI {
        val flowStartTime = subtasks.sumOf {
            it.startTime
        }
        // Only a zero total counts as not started here. With start times 0 and 100 the sum is 100,
        // and getFlowStatus then decides by the first subtask alone.
        return if (flowStartTime == 0) StatusTaskUI.UNACTIVE else getFlowStatus()
    }

    fun setupTimer(time: Long) {

    }

    fun isHuaweiFlow(): Boolean {
        val title = title
        val desc = description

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
