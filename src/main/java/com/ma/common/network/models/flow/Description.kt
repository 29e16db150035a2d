/*
 * Pairs a step type with its Data and a mutable active flag for parcelling. Data's fields are
 * written inline between the type and the flag.
 */
package com.ma.common.network.models.flow

import android.os.Parcelable

data class Description(val type:String,
                       val data: Data,
                       var isActive:Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Description> {
            override fun createFromParcel(parcel: android.os.Parcel): Description {
                // The non-null assertion relies on writeToParcel always storing a non-null type
                // first.
                return Description(
                    parcel.readString()!!,
                    Data.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Description?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(type)
        data.writeToParcel(parcel, 0)
        // Stored as an int, 1 for true and 0 for false; any non-zero value reads back as true.
        parcel.writeInt(if (isActive) 1 else 0)
    }


}
