/*
 * Pairs a type string with a DataDB and flattens both into one Parcel: the type comes first,
 * followed directly by DataDB's six strings, with no marker between them.
 */
package com.ma.common.database.model

import android.os.Parcel
import android.os.Parcelable
import com.ma.common.core.dto.DescriptionDTO

data class DescriptionDB(
    val type: String,
    val data: DataDB
) :
    Parcelable {
    constructor(descriptionDTO: DescriptionDTO) : this(
        descriptionDTO.type,
        DataDB(descriptionDTO.data)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        data.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<DescriptionDB> {
        /**
         * Reads the type, then hands the same Parcel to DataDB's creator at the current position;
         * the !! throws if a null is found where the type should be.
         */
        override fun createFromParcel(parcel: Parcel): DescriptionDB {
            return DescriptionDB(
                parcel.readString()!!,
                DataDB.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DescriptionDB?> {
            return arrayOfNulls(size)
        }
    }
}
