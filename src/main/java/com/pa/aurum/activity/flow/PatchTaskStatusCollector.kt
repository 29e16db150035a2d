/*
 * Turns each patch response status into view-model state: an error message on failure, a merged
 * and cached flow on success, or the unauthorized flag.
 */
package com.pa.aurum.activity.flow

import androidx.lifecycle.viewModelScope
import com.ma.common.core.dto.FlowDTO
import com.ma.common.core.models.flow.ResponseStatus
import com.ma.flow_feature.ui.FlowUI
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PatchTaskStatusCollector(val viewModel: FlowViewModel) : FlowCollector<ResponseStatus> {
    override suspend fun emit(value: ResponseStatus) {
        // Launched rather than called, so emit does not wait for the loading reset before it
        // handles the status.
        viewModel.viewModelScope.launch {
            setLoadingFalse(viewModel)
        }
        if (value is ResponseStatus.Fail) {
            viewModel._errorMessage.value = value.response.message
            viewModel._isLoading.value = false
        } else if (value is ResponseStatus.Success<*>) {
            // A success payload must be a FlowDTO, or this cast throws.
            val flowUI = FlowUI((value.response as FlowDTO))
            viewModel.setUpNewCachedFlow(viewModel.mergeTaskInfo(flowUI))
            viewModel._data.value = viewModel.cachedFlow
        } else if (value is ResponseStatus.Unauthorized) {
            viewModel._isUnauthorized.value = true
        }
    }
}
