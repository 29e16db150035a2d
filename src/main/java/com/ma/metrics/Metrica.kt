/*
 * Starts AppMetrica for the injected application with SDK logs, crash reporting and the given user
 * profile id. It then turns on automatic activity tracking.
 */
package com.ma.metrics

import android.app.Application

import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

import javax.inject.Inject

class Metrica @Inject constructor(
    private val application: Application
) : IMetrica {

    override fun initAppMetrica(key: String, profileId: String) {
        val config = YandexMetricaConfig.newConfigBuilder(key)
            .withLogs()
            .withCrashReporting(true)
            .withSessionTimeout(90)
            .withUserProfileID(profileId)
            .build()
        YandexMetrica.activate(application, config)
        // Auto-tracking is enabled only after activation with this config.
        YandexMetrica.enableActivityAutoTracking(application)
    }
}
