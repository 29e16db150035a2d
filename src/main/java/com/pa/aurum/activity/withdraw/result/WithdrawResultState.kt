/*
 * Holds the text, animation and transaction status shown after a withdrawal, and makes them
 * Parcelable by hand. writeToParcel writes the fields in a fixed order, and CREATOR reads them
 * back in that same order, so the two must change together.
 */
package com.pa.aurum.activity.withdraw.result

import android.os.Parcel
import android.os.Parcelable

import com.ma.common.core.models.transaction.TransactionStatus

data class WithdrawResultState(
    val animation: Int,
    val title: String,
    val body: String,
    val btn: String,
    val status: TransactionStatus,
) : Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawResultState> = object : Parcelable.Creator<WithdrawResultState> {
            override fun createFromParcel(parcel: Parcel): WithdrawResultState {
                // Each readString()!! throws if null was written, but writeToParcel only writes
                // non-null fields.
                return WithdrawResultState(
                    animation = parcel.readInt(),
                    title = parcel.readString()!!,
                    body = parcel.readString()!!,
                    btn = parcel.readString()!!,
                    status = TransactionStatus.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<WithdrawResultState?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(animation)
        dest.writeString(title)
        dest.writeString(body)
        dest.writeString(btn)
        // The status is stored by enum name, so valueOf throws on a name the reading side does not
        // know.
        dest.writeString(status.name)
    }
}
