/*
 * Records that a broadcast was sent for the flow and task, then builds a PFIHelper with the flow
 * id as a string and both package names, and sends it the stored account id and token.
 */
package com.ma.flow_feature.usecases

import android.content.Context
import android.util.Log
import com.ma.common.database.SharedStorage
import com.ma.flow_feature.PFIHelper
import com.ma.flow_feature.usecases.base.BroadcastSender

class HelperUseCase: BroadcastSender {
    fun action(
        context: Context,
        flowId: Int,
        taskId: Int,
        packageName: String,
        masterPackageName: String,
        sharedStorage: SharedStorage
    ) {
        Log.i("USE_CASE", this.javaClass.name)
        saveBroadcastSent(context, flowId, taskId)
        PFIHelper(
            context,
            flowId.toString(),
            packageName,
            masterPackageName
        ).sendBroadcast(
            sharedStorage.account_id.toString(),
            sharedStorage.token
        )
    }
}
