/*
 * Carries six optional strings through a Parcel. writeToParcel and createFromParcel must keep the
 * same field order, because the values are read back by position.
 */
package com.ma.common.core.dto

import android.os.Parcel
import android.os.Parcelable

data class DataDTO(
    val link: String? = null,
    val packageName: String? = null,
    val mainActivity: String? = null,
    val text: String? = null,
    val searchRequest: String? = null,
    val amount: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null and readString returns it as null, so absent fields survive the
     * round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        parcel.writeString(packageName)
        parcel.writeString(mainActivity)
        parcel.writeString(text)
        parcel.writeString(searchRequest)
        parcel.writeString(amount)
    }

    companion object CREATOR : Parcelable.Creator<DataDTO> {
        override fun createFromParcel(parcel: Parcel): DataDTO {
            // The arguments follow declaration order: link, packageName, mainActivity, text,
            // searchRequest, amount. Reordering either side swaps values without an error.
            return DataDTO(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<DataDTO?> {
            return arrayOfNulls(size)
        }
    }
}
