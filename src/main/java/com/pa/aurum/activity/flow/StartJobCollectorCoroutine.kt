/*
 * Collector extension that ignores its receiver, launches the permission check in the view model's
 * scope and returns without waiting for that check to finish.
 */
package com.pa.aurum.activity.flow

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.ma.common.core.models.flow.ResponseStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

suspend fun FlowCollector<ResponseStatus>.startJobCollectorCoroutine(
    viewModel: FlowViewModel,
    context: Context
) {
    viewModel.viewModelScope.launch {
        startJobPermissionCoroutine(viewModel, context)
    }
}
