/*
 * Binds IMetrica to Metrica; the binding is unscoped, so each injection builds a new instance.
 */
package com.ma.metrics

import android.app.Application

import dagger.Module
import dagger.Provides

@Module
class MetricaModule {

    @Provides
    fun provideMetricaManager(application: Application): IMetrica = Metrica(application)
}
