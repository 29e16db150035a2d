/*
 * Declares one POST endpoint whose response is converted into a HuaweiApk model.
 */
package com.ma.common.network

import com.pa.aurum.network.models.huaweiStaff.HuaweiApk
import retrofit2.http.POST

interface HuaweiApi {

    @POST("webAppLink/getAppDownloadUrl")
    suspend fun apkLink(): HuaweiApk

}
