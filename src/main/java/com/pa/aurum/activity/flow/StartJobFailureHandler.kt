/*
 * Handles a failed start-job stream by logging the throwable and starting the network-error
 * routine for the view model.
 */
package com.pa.aurum.activity.flow

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.ma.common.core.models.flow.ResponseStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class StartJobFailureHandler(private val viewModel: FlowViewModel) {
    suspend fun invoke(collector: FlowCollector<ResponseStatus>, e: Throwable) {
        Log.i("FLOW_START_JOB", "onFailure")
        Log.i("FLOW_START_JOB", e.toString())
        // launch returns at once, so invoke finishes before the error routine runs.
        viewModel.viewModelScope.launch {
            startJobNetworkErrorCoroutine(viewModel)
        }
    }
}
