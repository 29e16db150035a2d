/*
 * Holds a latitude and longitude pair that can be passed as a Parcelable.
 */
package com.ma.common.network.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LocationAPI(
    val latitude: Double,
    val longitude: Double
) : Parcelable
