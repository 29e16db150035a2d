/*
 * Holds one subtask of a flow. It can be built from the network SubtasksDTO and passed between
 * Android components as a Parcelable. The DTO constructor converts each description, and data only
 * when present. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, so the two must change together.
 */
package com.ma.common.database.model

import android.os.Parcel
import android.os.Parcelable
import com.ma.common.core.dto.SubtasksDTO

data class SubtasksDB(
    val id: Int,
    val type: String,
    val title: String,
    val deadlineTime: Int,
    val startTime: Int,
    val endTime: Int,
    var isCompleted: Boolean = false,
    var isFailed: Boolean = false,
    val description: List<DescriptionDB>,
    val data: DataDB?,
) : Parcelable {
    constructor(subtasksDTO: SubtasksDTO) : this(
        subtasksDTO.id,
        subtasksDTO.type,
        subtasksDTO.title,
        subtasksDTO.deadlineTime,
        subtasksDTO.startTime,
        subtasksDTO.endTime,
        subtasksDTO.isCompleted,
        subtasksDTO.isFailed,
        subtasksDTO.description.map(::DescriptionDB),
        subtasksDTO.data?.let(::DataDB)
    )

    /**
     * Booleans travel as the ints 1 or 0. The description list is a count followed by that many
     * entries. data is a 0 or 1 flag, followed by the object only when the flag is 1. For example,
     * two descriptions and no data end the parcel with 2, the two entries, then 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        List(parcel.readInt()) { DescriptionDB.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else DataDB.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(type)
            writeString(title)
            writeInt(deadlineTime)
            writeInt(startTime)
            writeInt(endTime)
            writeInt(if (isCompleted) 1 else 0)
            writeInt(if (isFailed) 1 else 0)
            writeInt(description.size)
            description.forEach { it.writeToParcel(this, flags) }
            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                data.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SubtasksDB> {
        override fun createFromParcel(parcel: Parcel): SubtasksDB = SubtasksDB(parcel)

        override fun newArray(size: Int): Array<SubtasksDB?> = arrayOfNulls(size)
    }
}
