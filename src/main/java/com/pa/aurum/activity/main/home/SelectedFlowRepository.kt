package com.pa.aurum.activity.main.home

import com.ma.common.core.dto.FlowDTO
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Singleton
class SelectedFlowRepository @Inject constructor() {
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Null until setCachedFlow runs, and again after clearData.
     */
    private val _flow = MutableStateFlow<FlowDTO?>(null)
    val flow: StateFlow<FlowDTO?> = _flow.asStateFlow()

    fun setCachedFlow(data: FlowDTO) {
        // Applied in a coroutine on Dispatchers.Default, so flow may lag this call, and
        // back-to-back calls can land out of order.
        scope.launch { _flow.update { data } }
    }

    fun clearData() {
        scope.launch { _flow.update { null } }
    }
}
