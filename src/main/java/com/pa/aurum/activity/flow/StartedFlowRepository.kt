/*
 * Keeps the most recently started FlowDTO in a singleton StateFlow that callers can observe, read
 * directly, replace or clear.
 */
package com.pa.aurum.activity.flow

import com.ma.common.core.dto.FlowDTO
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@Singleton
class StartedFlowRepository @Inject constructor() {

    private val scope = CoroutineScope(SupervisorJob())
    private val _flow = MutableStateFlow<FlowDTO?>(null)
    val flow: StateFlow<FlowDTO?> = _flow.asStateFlow()
    fun getValue(): FlowDTO {
        // Throws NullPointerException before any flow is set or after clearData has run.
        return flow.value!!
    }
    suspend fun setCachedFlow(data: FlowDTO) {
        _flow.emit(data)
    }

    fun clearData() {
        // The reset runs in a launched coroutine, so the value may still be non-null just after
        // clearData returns.
        scope.launch {
            _flow.value = null
        }
    }
}
