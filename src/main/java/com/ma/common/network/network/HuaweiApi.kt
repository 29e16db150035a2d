/*
 * Retrofit endpoint that sends a POST and parses the reply into HuaweiApk.
 */
package com.ma.common.network.network

import com.ma.common.core.models.huaweiStaff.HuaweiApk

import retrofit2.http.POST

interface HuaweiApi {

    @POST("webAppLink/getAppDownloadUrl")
    suspend fun apkLink(): HuaweiApk
}
