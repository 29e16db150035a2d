/*
 * Sends a link either to the RuStore main page, using a new-task view intent, or to the inherited
 * openUrl handler.
 */
package com.ma.flow_feature.usecases.rustore

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.ma.flow_feature.usecases.base.OpenUrl

class InstallRuStoreUseCase: OpenUrl {
    fun action(context: Context, link: String) {
        // Only an exact string match takes the main-page path; a trailing slash or a query sends
        // the link to openUrl.
        if (link == "https://apps.rustore.ru") openRuStoreMainScreen(context) else openUrl(
            link,
            context
        )
    }

    private fun openRuStoreMainScreen(context: Context) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://apps.rustore.ru") // Открываем главную страницу RuStore
        ).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }
}
