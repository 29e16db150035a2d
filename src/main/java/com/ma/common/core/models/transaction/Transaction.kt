/*
 * Carries one coin transaction through an Android Parcel. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor reads them back in that same order, so the two must
 * change together. The optional info comes after an int flag: 0 means it is absent, and 1 means a
 * TransactionInfo is written inline after the flag.
 */
package com.ma.common.core.models.transaction

import android.os.Parcel
import android.os.Parcelable

data class Transaction(
    var id: String = "0",
    var type: String = "0",
    var coinCount: Int = 0,
    var date: Long = 0L,
    var message: String = "empty_msg",
    var info : TransactionInfo?
) : Parcelable {
    /**
     * A null string read for id, type or message throws at its !! assertion.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        type = parcel.readString()!!,
        coinCount = parcel.readInt(),
        date = parcel.readLong(),
        message = parcel.readString()!!,
        info = kotlin.run {
            val hasInfo = parcel.readInt()
            if (hasInfo == 0) null else TransactionInfo.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeInt(coinCount)
        parcel.writeLong(date)
        parcel.writeString(message)
        // The flag lets the reader know whether TransactionInfo fields follow.
        if (info==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            info!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Transaction> {
        override fun createFromParcel(parcel: Parcel): Transaction = Transaction(parcel)

        override fun newArray(size: Int): Array<Transaction?> = arrayOfNulls(size)
    }

}
