/*
 * Holds the broadcast payload. Its snake_case property names become the JSON keys that Gson
 * writes.
 */
package com.ma.flow_feature

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReceiverData(
    var user_id: String,
    var token: String,
    var job_id: String,
    var package_name: String
) : Parcelable
