/*
 * Pairs a type string with a DataUI built from a DescriptionDTO and parcels both: type first, then
 * the DataUI's six strings inline, read back in the same order.
 */
package com.ma.flow_feature.ui

import android.os.Parcel
import android.os.Parcelable

import com.ma.common.core.dto.DescriptionDTO

data class DescriptionUI(val type: String, val data: DataUI) : Parcelable {

    constructor(it: DescriptionDTO) : this(it.type, DataUI(it.data))

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        data.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DescriptionUI> =
            object : Parcelable.Creator<DescriptionUI> {
                override fun createFromParcel(source: Parcel): DescriptionUI =
                    DescriptionUI(source.readString()!!, DataUI.createFromParcel(source))
                override fun newArray(size: Int): Array<DescriptionUI?> = arrayOfNulls(size)
            }
    }
}
