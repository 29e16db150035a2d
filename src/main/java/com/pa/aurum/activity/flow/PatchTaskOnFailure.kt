/*
 * Handles a failed task patch by logging the failure and its error text under one tag, then
 * emitting a network error and clearing loading.
 */
package com.pa.aurum.activity.flow

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.ma.common.core.models.flow.ResponseStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal suspend fun patchTaskOnFailure(
    model: FlowViewModel,
    collector: FlowCollector<ResponseStatus>,
    error: Throwable
) {
    Log.i("FLOW_PATCH_TASK", "onFailure")
    Log.i("FLOW_PATCH_TASK", error.toString())
    // The error is sent from a new coroutine, so this returns right after logging.
    model.viewModelScope.launch {
        emitNetworkErrorAndStopLoading(model)
    }
}
