/*
 * Holds one FlowDTO for the complaint screens in a singleton StateFlow, which is null until
 * setCachedFlow runs and again after clearData runs.
 */
package com.pa.aurum.activity.flow.complaint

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
class ComplaintFlowRepository
@Inject
constructor() {
    // The scope is never cancelled, so it lives as long as the singleton.
    private val scope = CoroutineScope(SupervisorJob())

    private val _flow = MutableStateFlow<FlowDTO?>(null)
    val flow: StateFlow<FlowDTO?> = _flow.asStateFlow()

    // Throws if called before setCachedFlow or after clearData has taken effect.
    fun getValue() = flow.value!!

    suspend fun setCachedFlow(data: FlowDTO) =
        _flow.emit(data)

    fun clearData() {
        // The reset runs in a launched coroutine, so a read right after this call may still see
        // the old value.
        scope.launch {
            _flow.update { null }
        }
    }
}
