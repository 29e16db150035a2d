/*
 * Dagger module binding ApplicationCallback to ApplicationCallbackImpl; the provider is unscoped,
 * so each injection gets a new instance.
 */
package com.pa.aurum

import android.content.res.Resources
import com.ma.common.database.SharedStorage
import com.ma.common.network.ApplicationCallback
import dagger.Module
import dagger.Provides

@Module
class ApplicationCallbackModule {

    @Provides
    fun provideCallback(resources: Resources, sharedStorage: SharedStorage) :ApplicationCallback {
        return ApplicationCallbackImpl(resources, sharedStorage)
    }
}
