/*
 * Holds the optional string fields of a flow step and carries them across Android parcels.
 * createFromParcel reads the five strings in the same order that writeToParcel writes them, so the
 * two must change together.
 */
package com.ma.common.network.models.flow

import android.os.Parcelable

data class Data(
    val link: String? = null,
    val packageName: String? = null,
    val text: String? = null,
    val searchRequest: String? = null,
    val amount: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Data> {
            // Reads by position, so a null written for a field comes back as null; this is why
            // every property is nullable.
            override fun createFromParcel(parcel: android.os.Parcel): Data {
                return Data(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(link)
        parcel.writeString(packageName)
        parcel.writeString(text)
        parcel.writeString(searchRequest)
        parcel.writeString(amount)
    }
}
