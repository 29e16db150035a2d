/*
 * Carries a withdrawal result (id, date, coin count, message and a nested WithdrawInfo) between
 * Android components as a Parcelable. writeToParcel writes its four own fields and then has info
 * append its fields. CREATOR reads them back in exactly that order, so both sides must change
 * together.
 */
package com.ma.common.core.models.withdraw.success

import android.os.Parcel
import android.os.Parcelable

data class Withdraw(
    val id: Long,
    val date: String,
    val coinCount: String,
    val message: String,
    val info: WithdrawInfo
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Withdraw> {
            override fun createFromParcel(parcel: Parcel): Withdraw {
                // Reads must follow writeToParcel's order, and each !! throws if a string was
                // written as null.
                return Withdraw(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    WithdrawInfo.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Withdraw?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(date)
        dest.writeString(coinCount)
        dest.writeString(message)
        info.writeToParcel(dest,flags)
    }
}
