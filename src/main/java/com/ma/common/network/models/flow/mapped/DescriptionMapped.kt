/*
 * Pairs a type string with a required Data value and passes both through a Parcel. The string is
 * written first, then Data writes itself, and Creator reads them back in that order.
 */
package com.ma.common.network.models.flow.mapped

import android.os.Parcel
import android.os.Parcelable
import com.ma.common.network.models.flow.Data

data class DescriptionMapped(
    val type: String,
    val data: Data
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // No presence flag is written because data is never null, so readers always expect a Data
        // record after the string.
        data.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DescriptionMapped> {
        override fun createFromParcel(parcel: Parcel): DescriptionMapped {
            return DescriptionMapped(
                parcel.readString()!!,
                Data.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DescriptionMapped?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DescriptionMapped> = Creator()
    }
}
