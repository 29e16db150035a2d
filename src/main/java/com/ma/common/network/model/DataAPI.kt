/*
 * Holds the optional fields of a description payload, mapped from snake_case JSON keys by Gson and
 * parcelable for passing between Android components; every field is nullable and defaults to null.
 */
package com.ma.common.network.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DataAPI(
    @SerializedName(value = "deep_link")
    val link: String? = null,
    @SerializedName(value = "package_name")
    val packageName: String? = null,
    @SerializedName(value = "main_activity")
    val mainActivity: String? = null,
    @SerializedName(value = "text")
    val text: String? = null,
    @SerializedName(value = "search_request")
    val searchRequest: String? = null,
    @SerializedName(value = "amount")
    val amount: String? = null


) : Parcelable
