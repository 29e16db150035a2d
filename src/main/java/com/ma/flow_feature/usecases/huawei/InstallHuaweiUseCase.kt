/*
 * Opens a store link. The bare AppGallery web address is replaced by an intent that opens the
 * store's search screen, and any other link goes through openUrl.
 */
package com.ma.flow_feature.usecases.huawei

import android.content.Context
import android.content.Intent
import com.ma.flow_feature.usecases.base.OpenUrl

class InstallHuaweiUseCase : OpenUrl {

    fun action(context: Context, link: String) {


            /**
             * Переход в апстор хуавей для поиска приложения
             */
            if (link == "https://appgallery.cloud.huawei.com/ag") {
                openHuaweiSearchScreen(context)
            } else {
                openUrl(link, context)
            }

    }

    /**
     * Открывает экран поиска в апсторе хуавей
     */
    private fun openHuaweiSearchScreen(context: Context) {
        // This intent names only a custom action, so it relies on an installed app that handles
        // it; NEW_TASK allows starting it from a non-activity context.
        val intent = Intent("com.huawei.appmarket.appmarket.intent.action.SearchActivity")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

}
