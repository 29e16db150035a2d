package com.ma.common.core.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import dagger.Module
import dagger.Provides

@Module
class ContextModule {
    /**
     * Unscoped; the application context is the same object on every call.
     */
    @Provides
    fun provideContext(application: Application): Context = application

    @Provides
    fun provideResources(application: Application): Resources = application.resources

    /**
     * The "local" file, the one SharedStorage keeps its settings and wallets in.
     */
    @Provides
    fun providePrefs(application: Application): SharedPreferences =
        application.getSharedPreferences("local", Context.MODE_PRIVATE)
}
