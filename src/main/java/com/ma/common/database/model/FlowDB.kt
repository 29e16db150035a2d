/*
 * Holds one flow record for the database layer. It is built either from a FlowDTO or from a
 * Parcel, and it writes itself back into a Parcel so it can pass between Android components. The
 * DTO constructor copies the fields one to one, maps each subtask to SubtasksDB and converts the
 * DTO status to StatusTaskDB by name through parseStatusDB. The parcel is read by position, so
 * writeToParcel and the Parcel constructor must keep exactly the same field order and encodings.
 */
package com.ma.common.database.model

import android.os.Parcel
import android.os.Parcelable
import com.ma.common.core.dto.FlowDTO
import com.ma.common.core.models.map.Location
import java.util.Locale

data class FlowDB(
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

    val subtasks: List<SubtasksDB> = ArrayList(),

    var statusTask: StatusTaskDB,

    var countryCode: String?,

    val useHelper: Boolean,

    val locale: Locale?,
): Parcelable {
    /**
     * Throws IllegalArgumentException from parseStatusDB if the name of the DTO's flow status is
     * not one of the four StatusTaskDB names.
     */
    constructor(flowDTO: FlowDTO) : this(
        id = flowDTO.id,
        title = flowDTO.title,
        description = flowDTO.description,
        imageUrl = flowDTO.imageUrl,
        imageOriginalUrl = flowDTO.imageOriginalUrl,
        backgroundImageUrl = flowDTO.backgroundImageUrl,
        coinCount = flowDTO.coinCount,
        coinExtraCount = flowDTO.coinExtraCount,
        bonusCost = flowDTO.bonusCost,
        bonusExtraCount = flowDTO.bonusExtraCount,
        isHidden = flowDTO.isHidden,
        isPrivate = flowDTO.isPrivate,
        isImportant = flowDTO.isImportant,
        unlockTime = flowDTO.unlockTime,
        closeTime = flowDTO.closeTime,
        lastUpdate = flowDTO.lastUpdate,
        location = flowDTO.location,
        subtasks = flowDTO.subtasks.map(::SubtasksDB),
        statusTask = parseStatusDB(flowDTO.getFlowStatus().name),
        countryCode = flowDTO.countryCode,
        useHelper = flowDTO.useHelper,
        locale = flowDTO.locale
    )

    /**
     * Reads values in the same order that writeToParcel writes them. Each non-null String is
     * asserted with !!, so a null there throws NullPointerException, while countryCode and locale
     * may come back as null.
     */
    constructor(parcel: Parcel) : this(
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
        parcel.readParcelable<Location>(FlowDB::class.java.classLoader),
        arrayListOf<SubtasksDB>().apply {
            // The count written before the subtasks says how many follow. A count of zero gives an
            // empty list.
            repeat(parcel.readInt()) {
                add(SubtasksDB.CREATOR.createFromParcel(parcel))
            }
        },
        StatusTaskDB.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readSerializable() as Locale?
    )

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
        parcel.writeParcelable(location, flags)
        parcel.writeInt(subtasks.size)
        subtasks.forEach { it.writeToParcel(parcel, flags) }
        // The status is stored by its constant name and restored with valueOf, which throws on an
        // unknown name, so both sides must use the same enum constants.
        parcel.writeString(statusTask.name)
        parcel.writeString(countryCode)
        // The Boolean is written as 1 or 0, and reading treats any non-zero int as true.
        parcel.writeInt(if (useHelper) 1 else 0)
        parcel.writeSerializable(locale)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<FlowDB> {
        override fun createFromParcel(parcel: Parcel): FlowDB = FlowDB(parcel)
        override fun newArray(size: Int): Array<FlowDB?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlowDB> = Creator()
    }
}
