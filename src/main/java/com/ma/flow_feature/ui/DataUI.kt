/*
 * Holds six optional strings copied from a DataDTO and makes them Parcelable so they can be passed
 * inside a Parcel. writeToParcel writes the fields in a fixed order, and CREATOR reads them back
 * in that same order through the primary constructor, so the two must be changed together.
 */
package com.ma.flow_feature.ui

import android.os.Parcel
import android.os.Parcelable

import com.ma.common.core.dto.DataDTO

data class DataUI(
    val link: String? = null,
    val packageName: String? = null,
    val mainActivity: String? = null,
    val text: String? = null,
    val searchRequest: String? = null,
    val amount: String? = null
) : Parcelable {
    /**
     * A null DTO yields a DataUI whose fields are all null.
     */
    constructor(dataDTO: DataDTO?) : this(
        dataDTO?.link,
        dataDTO?.packageName,
        dataDTO?.mainActivity,
        dataDTO?.text,
        dataDTO?.searchRequest,
        dataDTO?.amount
    )

    /**
     * The write order must match the reads in createFromParcel; DescriptionUI also calls this to
     * put these six strings inline after its own type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        parcel.writeString(packageName)
        parcel.writeString(mainActivity)
        parcel.writeString(text)
        parcel.writeString(searchRequest)
        parcel.writeString(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataUI> {
        override fun createFromParcel(parcel: Parcel): DataUI {
            return DataUI(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DataUI?> {
            return arrayOfNulls(size)
        }
    }

}
