package com.pa.aurum.activity.flow

import android.content.Context
import com.ma.common.core.dto.FlowDTO
import com.ma.common.core.models.flow.ResponseStatus
import com.ma.flow_feature.ui.FlowUI

object TaskMapper {

    /**
     * The task of a Success answer. A Fail answer raises TaskStateError with the server's message,
     * an Unauthorized one an IllegalStateException.
     */
    fun toFlowUI(status: ResponseStatus): FlowUI = when (status) {
        is ResponseStatus.Success<*> -> FlowUI(status.response as FlowDTO)
        is ResponseStatus.Fail -> throw TaskStateError(status.response.message)
        ResponseStatus.Unauthorized -> throw IllegalStateException("Unauthorized")
    }

    /**
     * A started task needs its subtasks to go on.
     */
    fun handleJobStartResult(startedFlow: FlowUI, context: Context): TaskStartError? =
        if (startedFlow.subtasks.isEmpty()) TaskStartError.RequiredDataMissing else null
}
