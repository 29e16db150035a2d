/*
 * Holds one subtask (its timing ints, two status flags, description items and optional data) and
 * turns it into an Android Parcel and back. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them: the scalar fields, the two flag ints, a count followed by that
 * many description items, and then a presence marker before the optional data.
 */
package com.ma.common.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SubtasksAPI(
    val id: Int,
    val type: String,
    val title: String,
    val deadlineTime: Int,
    val startTime: Int,
    val endTime: Int,
    var isCompleted: Boolean = false,
    var isFailed: Boolean = false,

    val description: List<DescriptionAPI>,

    val data: DataAPI?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,  //isCompleted
        parcel.readInt() != 0,  //isFailed
        ArrayList<DescriptionAPI>().apply {
            // The count is read once, when the range is built, so a count of 3 makes exactly three
            // items be read next from the parcel.
            for (i in 0 until parcel.readInt())
                add(parcelableCreator<DescriptionAPI>().createFromParcel(parcel))
        }.toList(),
        if (parcel.readInt() == 0) null else parcelableCreator<DataAPI>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel)
        {
            writeInt(id)
            writeString(type)
            writeString(title)
            writeInt(deadlineTime)
            writeInt(startTime)
            writeInt(endTime)
            // Each flag is stored as an int, 1 or 0, and any nonzero value reads back as true.
            writeInt(if (isCompleted) 1 else 0)
            writeInt(if (isFailed) 1 else 0)
            writeInt(description.size)
            description.forEach {
                it.writeToParcel(this, flags)
            }
            // The marker 0 stands for null and reads back as null; 1 means the data's own parcel
            // content follows.
            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                data.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SubtasksAPI> {
        override fun createFromParcel(parcel: Parcel): SubtasksAPI {
            return SubtasksAPI(parcel)
        }

        override fun newArray(size: Int): Array<SubtasksAPI?> {
            return arrayOfNulls(size)
        }
    }
}
