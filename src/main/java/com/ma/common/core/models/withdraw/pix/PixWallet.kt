/*
 * Holds bank and identification details for a wallet and makes them Parcelable. writeToParcel and
 * Creator.createFromParcel must keep the same field order: two strings, then two BigIntegers
 * written as Serializable.
 */
package com.ma.common.core.models.withdraw.pix

import android.os.Parcel
import android.os.Parcelable

import java.math.BigInteger

data class PixWallet(
    val bank_branch: String,
    val bank_code: String,
    val cpf_number: BigInteger,
    val personal_identification_number: BigInteger
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bank_branch)
        parcel.writeString(bank_code)
        parcel.writeSerializable(cpf_number)
        parcel.writeSerializable(personal_identification_number)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PixWallet> {
        /**
         * Reads in the order writeToParcel used, so swapping the two readString calls would
         * silently exchange branch and code; a null string throws.
         */
        override fun createFromParcel(parcel: Parcel): PixWallet {
            return PixWallet(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigInteger,
                parcel.readSerializable() as BigInteger
            )
        }

        override fun newArray(size: Int): Array<PixWallet?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PixWallet> = Creator()
    }
}
