/*
 * Holds a withdrawal's method, status and sum as strings and flattens them into a Parcel. Withdraw
 * embeds it by calling writeToParcel and CREATOR directly on its own parcel, so these three fields
 * sit right after Withdraw's own.
 */
package com.ma.common.core.models.withdraw.success

import android.os.Parcel
import android.os.Parcelable

data class WithdrawInfo(
    val method: String,
    val status: String,
    val sum: String
) :Parcelable{
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WithdrawInfo> {
            override fun createFromParcel(parcel: Parcel): WithdrawInfo {
                // Reads method, status and sum in the same order that writeToParcel writes them.
                return WithdrawInfo(
                    parcel.readString()!!,parcel.readString()!!,parcel.readString()!!
                )

            }
            override fun newArray(size: Int): Array<WithdrawInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(method)
        dest.writeString(status)
        dest.writeString(sum)
    }
}
