/*
 * Dagger module that supplies a HuaweiApi Retrofit service. It has no scope, so each injection
 * builds a new client through RetrofitClientBuilder.
 */
package com.ma.common.network.network.di

import com.ma.common.network.network.HuaweiApi
import dagger.Module
import dagger.Provides

@Module
class HuaweiModule {

    private val HUAWEI_BASE_URL = "https://web-drru.hispace.dbankcloud.cn/"

    @Provides
    fun provide(builder: RetrofitClientBuilder): HuaweiApi {
        // Setting the aurum.huawei.url system property overrides the fixed base URL held in the
        // field above.
        return builder.getClient(
            baseUrl = System.getProperty("aurum.huawei.url", HUAWEI_BASE_URL),
        ).create(HuaweiApi::class.java)
    }
}
