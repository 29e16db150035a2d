/*
 * Parcels a type string with a DataDTO. It writes the type first and then the DataDTO's six fields
 * inline, not as a separate parcelable.
 */
package com.ma.common.core.dto

import android.os.Parcel
import android.os.Parcelable

data class DescriptionDTO(
    val type: String,
    val data: DataDTO
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        data.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<DescriptionDTO> {
        override fun createFromParcel(parcel: Parcel): DescriptionDTO {
            // The type is always written non-null, so the !! holds for parcels written by this
            // class. DataDTO then reads the next six strings.
            return DescriptionDTO(
                parcel.readString()!!,
                DataDTO.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DescriptionDTO?> {
            return arrayOfNulls(size)
        }
    }
}
