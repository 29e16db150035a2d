package com.ma.flow_feature.usecases.base

import android.content.Context
import android.content.Intent
import android.net.Uri

interface OpenUrl {
    /**
     * Opens the link with whatever app handles it. NEW_TASK lets this start from a non-Activity
     * context.
     */
    fun openUrl(link: String, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
