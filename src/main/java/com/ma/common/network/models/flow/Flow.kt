/*
 * Models a flow of ordered subtasks, with its display fields held as strings, and works out the
 * flow's status from each subtask's completed, failed and start-time values. getFlowStatusByTime
 * checks the summed start times before handing off to getFlowStatus, and getFlowStatus can change
 * subtasks in place by closing every subtask after the first failure. Parcelable is written by
 * hand, so writeToParcel and CREATOR must handle the fields in the same order, with int markers
 * before the nullable location and the nullable subtask list.
 */
package com.ma.common.network.models.flow

import android.os.Parcel
import android.os.Parcelable
import com.ma.common.core.models.map.Location

data class Flow (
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
    val subtasks: ArrayList<Subtasks>? = ArrayList(),
    var statusTask: StatusTask = StatusTask.UNACTIVE
) : Parcelable {
    /**
     * Searches from the end of the list, so it returns the completed subtask nearest the end even
     * if earlier ones are incomplete. It returns null when no subtask is completed or the list is
     * null.
     */
    fun getLastCompletedSubtask(): Subtasks? {
        return subtasks?.lastOrNull {
            it.isCompleted
        }
    }

    /**
     * Returns the first pending subtask, meaning one that is neither completed nor failed, which
     * is the same result as getLastActiveTask.
     */
    fun getLastExecutedSubtask(): Subtasks? {
        return subtasks?.firstOrNull {
            !it.isCompleted && !it.isFailed
        }
    }

    /**
     * Changes the found subtask in place. Nothing happens when the list is null or every subtask
     * is already completed or failed.
     */
    fun setStatusInLastExecutableTask() {
        // The first subtask that is neither completed nor failed is marked failed.
        subtasks?.firstOrNull {
            !it.isFailed && !it.isCompleted
        }?.apply {
            isFailed = true
        }
    }

    fun getFlowStatus(): StatusTask {
        // Only the first subtask's startTime is checked here. A first subtask with startTime 0
        // gives UNACTIVE even if later ones have started. An empty list gives null here, not 0,
        // and goes on to end as COMPLETED.
        if (subtasks?.firstOrNull()?.startTime == 0) return StatusTask.UNACTIVE
        subtasks?.let { list ->
            // Once a subtask has failed, every subtask after it is closed as failed too
            list.mapIndexed { index, subtask -> Pair(index, subtask.isFailed) }
                .firstOrNull { it.second }
                ?.let { (indexSubtaskFailed, _) ->
                    list.subList(indexSubtaskFailed + 1, list.lastIndex + 1).map {
                        it.isFailed = true
                        it.isCompleted = true
                    }
                    return StatusTask.FAILED
                } ?: list.firstOrNull { !it.isCompleted } ?: return StatusTask.COMPLETED
        }
        if (subtasks?.firstOrNull()?.startTime == 0) return StatusTask.UNACTIVE
        // Reached when no subtask has failed and at least one is incomplete, or when subtasks is
        // null.
        return StatusTask.ACTIVE
    }

    fun getLastActiveTask(): Subtasks? {
        return subtasks?.firstOrNull { !it.isCompleted && !it.isFailed }
    }
    fun isSameFlow(response : Flow) : Boolean {
        // Two flows count as the same only by the packageName of their first RUN-typed subtask.
        // Two flows that both lack such a subtask compare null to null and count as the same.
        val packageNameCurrentFlow = this.subtasks?.firstOrNull { it.type == SubtaskType.RUN.type }?.data?.packageName
        val packageNameFromResponse = response.subtasks?.firstOrNull { it.type == SubtaskType.RUN.type }?.data?.packageName
        return packageNameCurrentFlow == packageNameFromResponse
    }
    fun getFlowStatusByTime(): StatusTask {
        // A flow whose subtasks have no start time at all has not been started yet
        this.subtasks?.sumOf {
            it.startTime
        }?.let {
            // For example, start times 0, 0, 0 sum to 0 and give UNACTIVE. Start times 0, 5, 0 sum
            // to 5 and defer to getFlowStatus.
            if (it == 0) {
                return StatusTask.UNACTIVE
            } else {
                return this.getFlowStatus()
            }
        }
        // Reached only when subtasks is null.
        return StatusTask.UNACTIVE
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeString(imageOriginalUrl)
        parcel.writeString(backgroundImageUrl)
        parcel.writeString(coinCount)
        parcel.writeString(coinExtraCount)
        parcel.writeString(bonusCost)
        parcel.writeString(bonusExtraCount)
        parcel.writeString(isHidden)
        parcel.writeString(isPrivate)
        parcel.writeInt(isImportant)
        parcel.writeString(unlockTime)
        parcel.writeString(closeTime)
        parcel.writeString(lastUpdate)
        // The 1/0 flag tells createFromParcel whether Location data follows. Both methods must
        // read and write it at the same position.
        if (location != null) {
            parcel.writeInt(1)
            location!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (subtasks != null) {
            parcel.writeInt(1)
            // The count is written after the flag so that the reader can size the list and read
            // exactly that many Subtasks.
            parcel.writeInt(subtasks!!.size)
            subtasks!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // The enum is stored by name. valueOf throws when reading a name that is no longer a
        // StatusTask constant.
        parcel.writeString(statusTask.name)
    }

    companion object CREATOR : Parcelable.Creator<Flow> {
        override fun createFromParcel(parcel: Parcel): Flow {
            // The arguments are positional in constructor order and must mirror the order in
            // writeToParcel. The !! on strings holds because every String field is non-null when
            // it is written.
            return Flow(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) Location.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    ArrayList<Subtasks>(size).apply {
                        for (i in 0 until size) {
                            add(Subtasks.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null,
                StatusTask.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<Flow?> {
            return arrayOfNulls(size)
        }

    }
}
