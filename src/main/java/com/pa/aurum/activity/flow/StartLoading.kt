/*
 * Launches a coroutine on the view model's scope that sets loading to true.
 */
package com.pa.aurum.activity.flow

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private suspend fun FlowViewModel.startLoading() {
    viewModelScope.launch {
        _isLoading.update { true }
        _isLoading.update { true }
    }
}
