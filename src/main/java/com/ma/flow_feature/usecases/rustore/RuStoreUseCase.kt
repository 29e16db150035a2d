/*
 * Opens the RuStore install link through openUrl. It also checks whether the ru.vk.store package
 * is installed and reports the answer both through callbacks and as the return value.
 */
package com.ma.flow_feature.usecases.rustore

import android.content.Context

import com.ma.common.core.models.flow.RUSTORE_APK_LINK
import com.ma.flow_feature.usecases.base.CheckInstall
import com.ma.flow_feature.usecases.base.OpenUrl

class RuStoreUseCase: OpenUrl, CheckInstall {
    fun installRuStore(context: Context) {
        openUrl(RUSTORE_APK_LINK, context)
    }

    fun hasAppInstalled(context: Context, onSuccess: () -> Unit, onFailure: () -> Unit): Boolean {
        val result = hasAppInstalled("ru.vk.store", context)
        // Exactly one callback runs, and it runs before the result is returned.
        if (result) onSuccess() else onFailure()
        return result
    }
}
