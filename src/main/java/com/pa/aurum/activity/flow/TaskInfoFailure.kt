/*
 * Logs a task-info failure, then in a launched coroutine drops the cached flow, emits a network
 * error event and clears loading.
 */
package com.pa.aurum.activity.flow

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private suspend fun FlowViewModel.onTaskInfoFailure(e: Throwable) {
    Log.i("FLOW_JOB_INFO", "onFailure")
    Log.i("FLOW_JOB_INFO", e.toString())
    viewModelScope.launch {
        // Dropping the cache first means nothing stale remains once the error is shown.
        cachedFlow = null
        _screenEvents.emit(FlowScreenEvents.NetworkError)
        _isLoading.update { false }
    }
}
