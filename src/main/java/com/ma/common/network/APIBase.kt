/*
 * Creates Retrofit service proxies for one base URL. Each proxy is built on first access from a
 * client that RetrofitClient configures with the given application callback.
 */
package com.ma.common.network

import com.ma.common.ApplicationCallback

class APIBase(val application: ApplicationCallback, val BASE_URL: String) {

    val apiRequest: APIRequest by lazy {
        RetrofitClient.getClient(
            BASE_URL,
            application
        ).create(APIRequest::class.java)
    }

    val huaweiApi: HuaweiApi by lazy {
        RetrofitClient.getClient(
            BASE_URL,
            application
        ).create(HuaweiApi::class.java)
    }

    companion object {
        const val HUAWEI_BASE_URL = "https://web-drru.hispace.dbankcloud.cn/"
    }

}
