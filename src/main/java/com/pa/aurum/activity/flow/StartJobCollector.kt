/*
 * Turns each ResponseStatus from a start-job stream into FlowViewModel state, but only while the
 * view model's currentJob is active. A success response becomes a FlowUI whose package id goes to
 * FlowStartUseCase along with two callbacks. One caches the merged flow and publishes it to _data,
 * and the other caches the flow and fails the started task.
 */
package com.pa.aurum.activity.flow

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.ma.common.core.dto.FlowDTO
import com.ma.common.core.models.flow.ResponseStatus
import com.ma.flow_feature.ui.FlowUI
import com.ma.flow_feature.ui.getPackageId
import com.ma.flow_feature.usecases.FlowStartUseCase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class StartJobCollector(private val viewModel: FlowViewModel, private val context: Context) : FlowCollector<ResponseStatus> {

    override suspend fun emit(value: ResponseStatus) {
        // Emissions that arrive after currentJob has finished or been cancelled are dropped, so a
        // late response cannot change view model state.
        if(viewModel.currentJob != null && viewModel.currentJob!!.isActive) {
            viewModel.viewModelScope.launch {
                viewModel._isLoading.value = false
            }
            when (value) {
                is ResponseStatus.Success<*> -> {
                    viewModel.cachedFlow = null
                    // Throws ClassCastException if a success response carries anything other than
                    // a FlowDTO.
                    val dto = (value.response as FlowDTO)
                    val flow = FlowUI(dto)
                    // Publishes cachedFlow rather than the local value, so _data gets whatever
                    // setUpNewCachedFlow stored.
                    val defaultSuccessEvent = {
                        viewModel.setUpNewCachedFlow(viewModel.mergeTaskInfo(flow))
                        viewModel._data.value = viewModel.cachedFlow
                    }
                    val defaultErrorEvent = {
                        viewModel.cachedFlow = flow
                        viewModel.failStartedTask(flow)
                    }

                    FlowStartUseCase().appAlreadyInstalled(
                        flow.getPackageId(), context,
                        onSuccess = defaultSuccessEvent, onFailure = defaultErrorEvent)
                }

                is ResponseStatus.Fail -> {
                    viewModel._errorMessage.value = value.response.message
                    viewModel._isLoading.value = false
                }

                is ResponseStatus.Unauthorized -> {
                    viewModel._isUnauthorized.value = true
                }

                else -> { }
            }
        }
    }
}
