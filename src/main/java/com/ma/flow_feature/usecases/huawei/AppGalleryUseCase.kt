/*
 * Handles AppGallery itself. installAppGallery opens APPGALLERY_APK_LINK through openUrl. The
 * three-argument hasAppInstalled checks the store package, calls exactly one of the two callbacks
 * and returns the same result.
 */
package com.ma.flow_feature.usecases.huawei

import android.content.Context
import com.ma.common.core.models.flow.APPGALLERY_APK_LINK
import com.ma.flow_feature.usecases.base.CheckInstall
import com.ma.flow_feature.usecases.base.OpenUrl

class AppGalleryUseCase : OpenUrl, CheckInstall {

    fun installAppGallery(context: Context) {
        openUrl(APPGALLERY_APK_LINK, context)
    }

    /**
     * Проверяет, установлена ли AppGallery, и вызывает onSuccess или onFailure
     */
    fun hasAppInstalled(context: Context, onSuccess: () -> Unit, onFailure: () -> Unit): Boolean {

        // This package is special-cased in CheckInstall, so the check uses PackageManager on every
        // Android version.
        val hasAppInstalled = hasAppInstalled(
            "com.huawei.appmarket",
            context
        )

        if (hasAppInstalled) {
            onSuccess()
        } else {
            onFailure()
        }

        return hasAppInstalled
    }
}
