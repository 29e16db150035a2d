/*
 * Carries a latitude/longitude pair through Android Parcels; writeToParcel and Creator must keep
 * the same field order.
 */
package com.ma.common.core.models.map

import android.os.Parcel
import android.os.Parcelable

data class Location(
    val latitude: Double,
    val longitude: Double
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = Creator()
    }

    class Creator : Parcelable.Creator<Location> {
        /**
         * Arguments are evaluated left to right, so the first double read becomes latitude, the
         * second longitude.
         */
        override fun createFromParcel(parcel: Parcel) = Location(parcel.readDouble(), parcel.readDouble())

        override fun newArray(size: Int) = arrayOfNulls<Location?>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }
}
