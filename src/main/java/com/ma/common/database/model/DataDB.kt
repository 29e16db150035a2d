/*
 * Holds six optional strings copied from a DTO so they can travel in a Parcel. A Parcel stores no
 * field names, so writeToParcel and CREATOR must handle the fields in exactly the same order.
 */
package com.ma.common.database.model

import android.os.Parcel
import android.os.Parcelable
import com.ma.common.core.dto.DataDTO

data class DataDB(
    val link: String? = null,
    val packageName: String? = null,
    val mainActivity: String? = null,
    val text: String? = null,
    val searchRequest: String? = null,
    val amount: String? = null,
) : Parcelable {
    /**
     * A null DTO yields an instance whose fields are all null.
     */
    constructor(dataDTO: DataDTO?) : this(
        dataDTO?.link,
        dataDTO?.packageName,
        dataDTO?.mainActivity,
        dataDTO?.text,
        dataDTO?.searchRequest,
        dataDTO?.amount,
    )

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the reads in createFromParcel. DescriptionDB also calls this
     * method directly to embed these fields inline.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        parcel.writeString(packageName)
        parcel.writeString(mainActivity)
        parcel.writeString(text)
        parcel.writeString(searchRequest)
        parcel.writeString(amount)
    }

    companion object CREATOR : Parcelable.Creator<DataDB> {
        override fun createFromParcel(parcel: Parcel): DataDB {
            return DataDB(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DataDB?> {
            return arrayOfNulls(size)
        }
    }
}
