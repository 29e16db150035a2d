/*
 * Dagger module that supplies one shared APIRequest service built by RetrofitClientBuilder, and
 * one shared NetworkManager. Because of @Singleton, each is created once per component.
 */
package com.ma.common.network.network.di

import com.ma.common.network.network.APIRequest
import com.ma.common.network.network.NetworkManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ApiModule {
    @Provides
    @Singleton
    fun provide(builder: RetrofitClientBuilder): APIRequest {
        // If the aurum.api.url system property is set, it replaces the default base URL.
        return builder.getClient(
            baseUrl = System.getProperty("aurum.api.url", "https://api.app-host.example/api/v1.6/"),
        ).create(APIRequest::class.java)
    }

    @Provides
    @Singleton
    fun provideNetworkListener(): NetworkManager {
        return NetworkManager()
    }
}
