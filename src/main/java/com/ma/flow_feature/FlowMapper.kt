/*
 * Converts flow records from three sources (database, UI and network models) into one FlowDTO
 * shape. Each public mapToDTO overload copies the top-level fields, then hands the subtasks to a
 * helper for its source. That helper maps each subtask's description list and data object through
 * further overloads, chosen by parameter type. The database path keeps the locale stored on the
 * record, while the UI and network paths take it from the caller. The class has no fields, so one
 * injected instance can be reused for every call.
 */
package com.ma.flow_feature

import com.ma.common.core.dto.DataDTO
import com.ma.common.core.dto.DescriptionDTO
import com.ma.common.core.dto.FlowDTO
import com.ma.common.core.dto.SubtasksDTO
import com.ma.common.database.model.DataDB
import com.ma.common.database.model.DescriptionDB
import com.ma.common.database.model.FlowDB
import com.ma.common.database.model.SubtasksDB
import com.ma.common.network.model.DataAPI
import com.ma.common.network.model.DescriptionAPI
import com.ma.common.network.model.FlowAPI
import com.ma.common.network.model.SubtasksAPI
import com.ma.flow_feature.ui.DataUI
import com.ma.flow_feature.ui.DescriptionUI
import com.ma.flow_feature.ui.FlowUI
import com.ma.flow_feature.ui.SubtasksUI

import java.util.Locale

import javax.inject.Inject

class FlowMapper @Inject constructor(){

    /**
     * Database overload. Its locale comes from the stored record. The subtasks are spread into
     * mutableListOf, so the FlowDTO gets its own mutable list rather than the list the helper
     * returned.
     */
    fun mapToDTO(flowDB: FlowDB): FlowDTO {
        return FlowDTO(
            id = flowDB.id,
            title = flowDB.title,
            description = flowDB.description,
            imageUrl = flowDB.imageUrl,
            coinCount = flowDB.coinCount,
            isImportant = flowDB.isImportant,
            lastUpdate = flowDB.lastUpdate,
            subtasks = mutableListOf(*mapSubtasksDBToUI(flowDB.subtasks).toTypedArray()),
            countryCode = flowDB.countryCode,
            useHelper = flowDB.useHelper,
            locale = flowDB.locale
        )
    }

    /**
     * Maps database subtasks to SubtasksDTO one to one, keeping their order. A null list yields an
     * empty list, so FlowDTO.subtasks is never null on this path.
     */
    private fun mapSubtasksDBToUI(subtasksDB: List<SubtasksDB>?): List<SubtasksDTO> {
        return subtasksDB?.map { subtask ->
            SubtasksDTO(
                id = subtask.id,
                type = subtask.type,
                title = subtask.title,
                deadlineTime = subtask.deadlineTime,
                startTime = subtask.startTime,
                endTime = subtask.endTime,
                isCompleted = subtask.isCompleted,
                isFailed = subtask.isFailed,
                description = mapDescriptionDBToDTO(subtask.description),
                data = mapDataToDTO(subtask.data)
            )
        } ?: emptyList()
    }

    /**
     * The description list is non-nullable here, so an empty list maps to an empty list. Each
     * element goes to the DescriptionDB overload below.
     */
    private fun mapDescriptionDBToDTO(descriptionDB: List<DescriptionDB>): List<DescriptionDTO> {
        return descriptionDB.map { mapDescriptionToDTO(it) }
    }

    /**
     * The overloads of this name and of mapDataToDTO are chosen at compile time by argument type.
     * A new source model needs its own pair.
     */
    private fun mapDescriptionToDTO(descriptionDB: DescriptionDB): DescriptionDTO {
        return DescriptionDTO(
            type = descriptionDB.type,
            data = mapDataToDTO(descriptionDB.data)
        )
    }

    /**
     * A null dataDB still yields a DataDTO, with every field null, so consumers of
     * SubtasksDTO.data and DescriptionDTO.data get an object, not null.
     */
    private fun mapDataToDTO(dataDB: DataDB?): DataDTO {
        return DataDTO(
            link = dataDB?.link,
            packageName = dataDB?.packageName,
            mainActivity = dataDB?.mainActivity,
            text = dataDB?.text,
            searchRequest = dataDB?.searchRequest,
            amount = dataDB?.amount,
        )
    }

    /**
     * UI overload. The locale always comes from currentLocale, so the result reflects the caller's
     * locale at mapping time.
     */
    fun mapToDTO(flowUI: FlowUI, currentLocale: Locale): FlowDTO {
        return FlowDTO(
            id = flowUI.id,
            title = flowUI.title,
            description = flowUI.description,
            imageUrl = flowUI.imageUrl,
            coinCount = flowUI.coinCount,
            isImportant = flowUI.isImportant,
            lastUpdate = flowUI.lastUpdate,
            subtasks = mutableListOf(*mapSubtasksUIToDTO(flowUI.subtasks).toTypedArray()),
            countryCode = flowUI.countryCode,
            useHelper = flowUI.useHelper,
            locale = currentLocale
        )
    }

    /**
     * Same null-to-empty rule as the database path. The UI subtask's type is a wrapper whose inner
     * type value is unwrapped for the DTO.
     */
    private fun mapSubtasksUIToDTO(subtasksUI: List<SubtasksUI>?): List<SubtasksDTO> {
        return subtasksUI?.map { subtask ->
            SubtasksDTO(
                id = subtask.id,
                type = subtask.type.type,
                title = subtask.title,
                deadlineTime = subtask.deadlineTime,
                startTime = subtask.startTime,
                endTime = subtask.endTime,
                isCompleted = subtask.isCompleted,
                isFailed = subtask.isFailed,
                description = mapDescriptionUIToDTO(subtask.description),
                data = mapDataToDTO(subtask.data)
            )
        } ?: emptyList()
    }

    /**
     * Maps each UI description in order through the DescriptionUI overload.
     */
    private fun mapDescriptionUIToDTO(descriptionUI: List<DescriptionUI>): List<DescriptionDTO> {
        return descriptionUI.map { mapDescriptionToDTO(it) }
    }

    /**
     * Carries the type unchanged and maps the nested data with the DataUI overload.
     */
    private fun mapDescriptionToDTO(descriptionUI: DescriptionUI): DescriptionDTO {
        return DescriptionDTO(
            type = descriptionUI.type,
            data = mapDataToDTO(descriptionUI.data)
        )
    }

    /**
     * A null dataUI gives a DataDTO whose six fields are all null.
     */
    private fun mapDataToDTO(dataUI: DataUI?): DataDTO {
        return DataDTO(
            link = dataUI?.link,
            packageName = dataUI?.packageName,
            mainActivity = dataUI?.mainActivity,
            text = dataUI?.text,
            searchRequest = dataUI?.searchRequest,
            amount = dataUI?.amount
        )
    }

    /**
     * Network overload. Like the UI path, it ignores any locale on the response and uses
     * currentLocale.
     */
    fun mapToDTO(flowAPI: FlowAPI, currentLocale: Locale): FlowDTO {
        return FlowDTO(
            id = flowAPI.id,
            title = flowAPI.title,
            description = flowAPI.description,
            imageUrl = flowAPI.imageUrl,
            coinCount = flowAPI.coinCount,
            isImportant = flowAPI.isImportant,
            lastUpdate = flowAPI.lastUpdate,
            subtasks = mutableListOf(*mapSubtasksAPIToDTO(flowAPI.subtasks).toTypedArray()),
            countryCode = flowAPI.countryCode,
            useHelper = flowAPI.useHelper,
            locale = currentLocale
        )
    }

    /**
     * A null subtasks list from the response becomes an empty list. Each subtask's type is copied
     * as is, unlike the UI path.
     */
    private fun mapSubtasksAPIToDTO(subtasksAPI: List<SubtasksAPI>?): List<SubtasksDTO> {
        return subtasksAPI?.map { subtask ->
            SubtasksDTO(
                id = subtask.id,
                type = subtask.type,
                title = subtask.title,
                deadlineTime = subtask.deadlineTime,
                startTime = subtask.startTime,
                endTime = subtask.endTime,
                isCompleted = subtask.isCompleted,
                isFailed = subtask.isFailed,
                description = mapDescriptionAPIToDTO(subtask.description),
                data = mapDataToDTO(subtask.data)
            )
        } ?: emptyList()
    }

    private fun mapDescriptionAPIToDTO(descriptionAPI: List<DescriptionAPI>): List<DescriptionDTO> {
        return descriptionAPI.map { mapDescriptionToDTO(it) }
    }

    /**
     * Maps the nested network data with the DataAPI overload.
     */
    private fun mapDescriptionToDTO(descriptionAPI: DescriptionAPI): DescriptionDTO {
        return DescriptionDTO(
            type = descriptionAPI.type,
            data = mapDataToDTO(descriptionAPI.data)
        )
    }

    /**
     * A null dataAPI gives a DataDTO with all fields null.
     */
    private fun mapDataToDTO(dataAPI: DataAPI?): DataDTO {
        return DataDTO(
            link = dataAPI?.link,
            packageName = dataAPI?.packageName,
            mainActivity = dataAPI?.mainActivity,
            text = dataAPI?.text,
            searchRequest = dataAPI?.searchRequest,
            amount = dataAPI?.amount,
        )
    }
}
