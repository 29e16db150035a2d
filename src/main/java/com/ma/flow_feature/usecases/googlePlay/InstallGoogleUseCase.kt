/*
 * Logs its class name under the USE_CASE tag, then passes the link unchanged to openUrl.
 */
package com.ma.flow_feature.usecases.googlePlay

import android.content.Context
import android.util.Log
import com.ma.flow_feature.usecases.base.OpenUrl

class InstallGoogleUseCase : OpenUrl {
    fun installApp(link: String, context: Context) {
        Log.i("USE_CASE", javaClass.name)

        openUrl(link, context)
    }
}
