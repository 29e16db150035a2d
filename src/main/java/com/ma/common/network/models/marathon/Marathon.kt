/*
 * Holds three mutable marathon bonus values and flattens them into Android Parcels as three ints,
 * which Creator reads back by position.
 */
package com.ma.common.network.models.marathon

import android.os.Parcel
import android.os.Parcelable

data class Marathon(
    var bonus_days_in_row: Int,
    var bonus_days: Int,
    var bonus_percent: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Marathon> = Creator()
    }

    class Creator : Parcelable.Creator<Marathon> {
        /**
         * Reads follow the write order: first int is bonus_days_in_row, then bonus_days, then
         * bonus_percent.
         */
        override fun createFromParcel(parcel: Parcel) =
            Marathon(parcel.readInt(), parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<Marathon?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bonus_days_in_row)
        parcel.writeInt(bonus_days)
        parcel.writeInt(bonus_percent)
    }
}
