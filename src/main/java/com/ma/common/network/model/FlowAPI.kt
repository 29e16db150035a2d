/*
 * Represents one task flow and its ordered subtasks, with helpers that inspect its text, derive a
 * status and prepend a store-install step. Reading flowStatus can change the subtasks: every
 * subtask after the first failed one is marked failed and completed. addAltstoreFlow builds the
 * new first subtask through generateAltStoreSubtask from string resources and copies the timing
 * and status of the current first subtask. writeToParcel and CREATOR.createFromParcel write and
 * read fields in the same fixed order, so the two must change together.
 */
package com.ma.common.network.model

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.ma.common.core.R
import com.ma.common.core.models.flow.APPGALLERY_APK_LINK
import com.ma.common.core.models.flow.APPGALLERY_SUBTASK_ID
import com.ma.common.core.models.flow.RUSTORE_APK_LINK
import com.ma.common.core.models.flow.RUSTORE_SUBTASK_ID
import kotlinx.parcelize.parcelableCreator

/**
 * subtasks is a mutable list because both flowStatus and addAltstoreFlow change it in place; all
 * other properties except countryCode are read-only.
 */
data class FlowAPI(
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
    val location: LocationAPI? = null,
    val subtasks: MutableList<SubtasksAPI>? = ArrayList(),
    var countryCode: String? = null,
    val useHelper: Boolean = false,
    ) : Parcelable {

    /**
     * Проверяет, упоминается ли Huawei или AppGallery
     * в заголовке или описании
     */
    fun isHuaweiFlow(): Boolean {
        // The match is a case-insensitive substring test, so a title such as "Bonus from HUAWEI"
        // counts as a Huawei flow.
        val searchKey: List<String> = listOf("huawei", "appgallery")
        return searchKey.any {
            title.contains(other = it, ignoreCase = true) ||
            description.contains(other = it, ignoreCase = true)
        }
    }

    /**
     * Проверяет, упоминается ли RuStore
     * в заголовке или описании
     */
    fun isRuStoreFlow(): Boolean {
        // This uses the same case-insensitive substring test as isHuaweiFlow, so a flow whose text
        // names both stores is true for both checks.
        if (title.contains(other = "rustore", ignoreCase = true) ||
            description.contains(other = "rustore", ignoreCase = true)
        ) {
            return true
        }
        return false
    }

    /**
     * The status is computed again on every read and is not stored, and each read can mark
     * subtasks as failed.
     */
    val flowStatus: StatusTaskAPI
        get() {
            // An unstarted first subtask (startTime 0) gives UNACTIVE before any failure is
            // checked; a null or empty list skips this check.
            subtasks?.firstOrNull()?.let { firstSubtask ->
                if (firstSubtask.startTime == 0) {
                    return StatusTaskAPI.UNACTIVE
                }
            }
            // Если с 5 пункта упали пока на 8 прошли,
            // то статус всегда должен быть FAILED
            subtasks?.let { subtaskList ->
                val failedIndex = subtaskList.indexOfFirst { it.isFailed }

                // Example: with 10 subtasks and the first failure at index 4, subList(5, 10) marks
                // indices 5 to 9 as failed and completed; the end bound lastIndex + 1 equals size,
                // so the last subtask is included.
                if (failedIndex != -1) {
                    // Помечаем все подзадачи после failed как failed
                    subtaskList.subList(failedIndex + 1, subtaskList.lastIndex + 1).forEach {
                        it.isFailed = true
                        it.isCompleted = true
                    }
                    return StatusTaskAPI.FAILED
                }

                // all() is true for an empty list, so a flow with an empty subtask list is
                // COMPLETED, while a null list falls through to ACTIVE.
                if (subtaskList.all { it.isCompleted }) {
                    return StatusTaskAPI.COMPLETED
                }

            }
            subtasks?.firstOrNull()?.let { firstSubtask ->
                if (firstSubtask.startTime == 0) {
                    return StatusTaskAPI.UNACTIVE
                }
            }
            // This is reached when the first subtask has started, none has failed and at least one
            // is still incomplete.
            return StatusTaskAPI.ACTIVE
        }

    /**
     * Добавляет в начало списка подзадачу установки магазина market,
     * перенося время и статус с текущей первой подзадачи
     */
    fun addAltstoreFlow(resources: Resources, market: String) {
        // With no first subtask, the new step gets 0 times and false flags, and a startTime of 0
        // makes flowStatus report UNACTIVE.
        val firstSubtask = subtasks?.firstOrNull()
        val deadlineTime = firstSubtask?.deadlineTime ?: 0
        val startTime = firstSubtask?.startTime ?: 0
        val endTime = firstSubtask?.endTime ?: 0
        val isCompleted = firstSubtask?.isCompleted ?: false
        val isFailed = firstSubtask?.isFailed ?: false

        val firstInstallSubtask = generateAltStoreSubtask(
            resources = resources,
            deadlineTime = deadlineTime,
            endTime = endTime,
            startTime = startTime,
            isCompleted = isCompleted,
            isFailed = isFailed,
            market = market
        )
        // The step is inserted at index 0, so it becomes the subtask that the startTime checks in
        // flowStatus read; when subtasks is null nothing is added.
        subtasks?.add(0, firstInstallSubtask)
    }

    private fun generateAltStoreSubtask(
        resources: Resources,
        deadlineTime: Int,
        endTime: Int,
        startTime: Int,
        isCompleted: Boolean,
        isFailed: Boolean,
        market: String
    ): SubtasksAPI {
        // All three strings are formatted with the market name as their argument.
        val title = resources.getString(
            R.string.altstore_subtask_title, market
        )
        val downloadAltStoreDescription = resources.getString(
            R.string.altstore_subtask_download_by_link, market
        )
        val installAltStoreDescription = resources.getString(
            R.string.altstore_subtask_install_description, market
        )

        val downloadLink: String
        val uri: String
        val subtaskId: Int
        // The match ignores case, so "AppGallery" and "RUSTORE" are both recognised; any other
        // market gives an empty link and package name and id 0.
        when(market.lowercase()) {
            "appgallery" -> {
                downloadLink = APPGALLERY_APK_LINK
                uri = "com.huawei.appmarket"
                subtaskId = APPGALLERY_SUBTASK_ID
            }
            "rustore" -> {
                downloadLink = RUSTORE_APK_LINK
                uri = "ru.vk.store"
                subtaskId = RUSTORE_SUBTASK_ID
            }
            else -> {
                downloadLink = ""
                uri = ""
                subtaskId = 0
            }
        }

        // The description holds two text blocks, in order: the download instruction, then the
        // install instruction.
        val description = listOf(
            DescriptionAPI(
                type = "text",
                data = DataAPI(
                    text = downloadAltStoreDescription
                )
            ),
            DescriptionAPI(
                type = "text",
                data = DataAPI(
                    text = installAltStoreDescription
                )
            )
        )

        // The download link and the store's package name travel together in the subtask's data.
        val data = DataAPI(
            link = downloadLink,
            packageName = uri
        )

        return SubtasksAPI(
            id = subtaskId,
            type = "install",
            title = title,
            deadlineTime = deadlineTime,
            startTime = startTime,
            endTime = endTime,
            isCompleted = isCompleted,
            isFailed = isFailed,
            description = description,
            data = data
        )
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel field for field, or every
     * later field is read wrongly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(id)
        writeString(title)
        writeString(description)
        writeString(imageUrl)
        writeString(imageOriginalUrl)
        writeString(backgroundImageUrl)
        writeString(coinCount)
        writeString(coinExtraCount)
        writeString(bonusCost)
        writeString(bonusExtraCount)
        writeString(isHidden)
        writeString(isPrivate)
        writeInt(isImportant)
        writeString(unlockTime)
        writeString(closeTime)
        writeString(lastUpdate)
        // A 1 or 0 presence flag comes before the nullable location, so the reader knows whether
        // to read it.
        location?.let {
            writeInt(1)
            it.writeToParcel(out, flags)
        } ?: writeInt(0)
        // The layout is a presence flag, then the size, then each subtask; for example, 3 subtasks
        // are written as 1, 3 and then three records.
        subtasks?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { subtask ->
                subtask.writeToParcel(out, flags)
            }
        } ?: writeInt(0)
        // countryCode is nullable, and createFromParcel reads it back without a non-null
        // assertion.
        writeString(countryCode)
        writeInt(if (useHelper) 1 else 0)
    }

    /**
     * The companion is named CREATOR because Android looks up that field to rebuild the object
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<FlowAPI> {
        override fun createFromParcel(parcel: Parcel): FlowAPI {
            // The non-null assertions rely on writeToParcel having written each of these non-null
            // String properties.
            return FlowAPI(
                id = parcel.readInt(),
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                imageOriginalUrl = parcel.readString()!!,
                backgroundImageUrl = parcel.readString()!!,
                coinCount = parcel.readString()!!,
                coinExtraCount = parcel.readString()!!,
                bonusCost = parcel.readString()!!,
                bonusExtraCount = parcel.readString()!!,
                isHidden = parcel.readString()!!,
                isPrivate = parcel.readString()!!,
                isImportant = parcel.readInt(),
                unlockTime = parcel.readString()!!,
                closeTime = parcel.readString()!!,
                lastUpdate = parcel.readString()!!,
                location = if (parcel.readInt() == 0) null else {
                    // The parcelize-generated creator must read exactly what
                    // LocationAPI.writeToParcel wrote.
                    parcelableCreator<LocationAPI>().createFromParcel(parcel)
                },
                subtasks = if (parcel.readInt() == 0) null else {
                    // The stored count sets both the list capacity and how many subtask records
                    // are read.
                    val listSize = parcel.readInt()
                    ArrayList<SubtasksAPI>(listSize).also { arrayList ->
                        repeat(listSize) {
                            arrayList.add(SubtasksAPI.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                countryCode = parcel.readString(),
                useHelper = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FlowAPI?> {
            // The array has size null slots.
            return arrayOfNulls(size)
        }
    }

}
