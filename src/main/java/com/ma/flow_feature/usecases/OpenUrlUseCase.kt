/*
 * Logs the class name, then passes the link and context to the inherited openUrl.
 */
package com.ma.flow_feature.usecases

import android.content.Context
import android.util.Log
import com.ma.flow_feature.usecases.base.OpenUrl

class OpenUrlUseCase: OpenUrl {
    fun action(
        link: String,
        context: Context
    ) {
        Log.i("USE_CASE", this.javaClass.name)
        openUrl(link, context)
    }
}
