/*
 * Starts a separate coroutine on the model's scope that sets the loading flag to true, and returns
 * without waiting for it.
 */
package com.pa.aurum.activity.flow

import androidx.lifecycle.viewModelScope
import com.ma.common.core.models.flow.ResponseStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal suspend fun patchTaskFlow(model: FlowViewModel, collector: FlowCollector<ResponseStatus>) {
    model.viewModelScope.launch {
        setLoadingTrue(model)
    }
}
