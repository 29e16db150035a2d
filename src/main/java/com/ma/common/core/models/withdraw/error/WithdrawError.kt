/*
 * Wraps a withdrawal error message and makes it Parcelable, so it can travel in a Parcel and be
 * rebuilt through CREATOR.
 */
package com.ma.common.core.models.withdraw.error

import android.os.Parcel
import android.os.Parcelable

data class WithdrawError(val message: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WithdrawError> {
        override fun createFromParcel(parcel: Parcel): WithdrawError {
            // Reads back the single string that writeToParcel wrote; a null message throws here.
            return WithdrawError(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WithdrawError?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawError> = Creator()
    }

}
