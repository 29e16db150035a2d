/*
 * Handles each task-info response status, but only while the view model's current job is active.
 * Unauthorized and failure statuses set their flag or message; a success builds a flow UI from the
 * response, passes it through mergeTaskInfo, stores the result as the cached flow and publishes
 * that cache as screen data.
 */
package com.pa.aurum.activity.flow

import androidx.lifecycle.viewModelScope
import com.ma.common.core.dto.FlowDTO
import com.ma.common.core.models.flow.ResponseStatus
import com.ma.flow_feature.ui.FlowUI
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private class TaskInfoCollector(
    private val viewModel: FlowViewModel,
) : FlowCollector<ResponseStatus> {
    override suspend fun emit(status: ResponseStatus) {
        // Statuses arriving with no job, or after it finished or was cancelled, are dropped.
        if (viewModel.currentJob?.isActive == true) {
            // Loading is cleared for every handled status, including success.
            viewModel.viewModelScope.launch { viewModel._isLoading.update { false } }
            when (status) {
                is ResponseStatus.Unauthorized -> {
                    viewModel._isUnauthorized.update { true }
                    viewModel._isLoading.update { false }
                }

                is ResponseStatus.Fail -> {
                    viewModel._errorMessage.update { status.response.message }
                    viewModel._isLoading.update { false }
                }

                is ResponseStatus.Success<*> -> {
                    // A success payload that is not a FlowDTO makes this cast throw.
                    val data: FlowUI = FlowUI(status.response as FlowDTO)
                    viewModel.setUpNewCachedFlow(viewModel.mergeTaskInfo(data))
                    // Publishes whatever setUpNewCachedFlow stored, not the merged value directly.
                    viewModel._data.update { viewModel.cachedFlow }
                }

                else -> {}
            }
        }
    }
}
