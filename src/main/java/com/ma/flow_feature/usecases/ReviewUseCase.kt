/*
 * Saves the broadcast-sent record for the flow and task, then opens the review link through the
 * inherited OpenUrl helper.
 */
package com.ma.flow_feature.usecases

import android.content.Context
import android.util.Log
import com.ma.flow_feature.usecases.base.BroadcastSender
import com.ma.flow_feature.usecases.base.OpenUrl

class ReviewUseCase: OpenUrl, BroadcastSender {
    fun action(
        context: Context,
        flowId: Int,
        taskId: Int,
        link: String
    ) {
        Log.i("USE_CASE", this.javaClass.name)
        saveBroadcastSent(context, flowId, taskId)
        openUrl(link, context)
    }

}
