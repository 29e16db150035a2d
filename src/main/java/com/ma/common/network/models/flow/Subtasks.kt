/*
 * Carries one subtask between Android components by flattening it into a Parcel and rebuilding it
 * from that Parcel. writeToParcel stores each boolean as 1 or 0, writes the description list's
 * size before its entries, and writes a 0 or 1 flag before the optional data. Creator reads every
 * value back in exactly that order, so a field added or moved must change both methods the same
 * way.
 */
package com.ma.common.network.models.flow

import android.os.Parcel
import android.os.Parcelable

data class Subtasks(
    val id: Int,
    val type: String,
    val title: String,
    var scratchTimer: Boolean,
    var rewardAsIcon: Boolean,
    val deadlineTime: Int,
    val startTime: Int,
    val endTime: Int,
    var isCompleted: Boolean = false,
    var isFailed: Boolean = false,
    val description: ArrayList<Description>,
    val data: Data?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeInt(if (scratchTimer) 1 else 0)
        parcel.writeInt(if (rewardAsIcon) 1 else 0)
        parcel.writeInt(deadlineTime)
        parcel.writeInt(startTime)
        parcel.writeInt(endTime)
        parcel.writeInt(if (isCompleted) 1 else 0)
        parcel.writeInt(if (isFailed) 1 else 0)
        // The size tells createFromParcel how many Description records follow; an empty list
        // writes only 0.
        parcel.writeInt(description.size)
        description.forEach { it.writeToParcel(parcel, 0) }
        // A 0 flag means no Data record follows, so the reader returns null without consuming
        // anything.
        parcel.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Subtasks> {
        override fun createFromParcel(parcel: Parcel): Subtasks {
            // Arguments are read in constructor order, matching the write order; a null type or
            // title string throws at !!.
            return Subtasks(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt().let { count ->
                    ArrayList<Description>(count).apply {
                        // Reads exactly count records: a stored size of 2 consumes two Description
                        // entries before the data flag.
                        repeat(count) { add(Description.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Subtasks?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subtasks> = Creator()
    }
}
