/*
 * Holds a transaction's payment details as four strings and carries them through a Parcel in the
 * fixed order method, wallet, status, sum. Transaction writes and reads it inline after its own
 * presence flag.
 */
package com.ma.common.core.models.transaction

import android.os.Parcel
import android.os.Parcelable

data class TransactionInfo(
    var method: String = "",
    var wallet: String = "",
    var status: String = "",
    var sum: String = "",
) : Parcelable {
    /**
     * Each !! throws if the parcel yields a null string.
     */
    constructor(parcel: Parcel) : this(
        method = parcel.readString()!!,
        wallet = parcel.readString()!!,
        status = parcel.readString()!!,
        sum = parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(method)
        parcel.writeString(wallet)
        parcel.writeString(status)
        parcel.writeString(sum)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TransactionInfo> {
        override fun createFromParcel(parcel: Parcel): TransactionInfo = TransactionInfo(parcel)
        override fun newArray(size: Int): Array<TransactionInfo?> = arrayOfNulls(size)
    }
}
