/*
 * Pairs a type string with its DataAPI payload, read from the JSON keys type and data.
 */
package com.ma.common.network.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DescriptionAPI(
    @SerializedName(value = "type")
    val type: String,
    @SerializedName(value = "data")
    val data: DataAPI
) : Parcelable
