/*
 * Holds one shared FlowDTO selection: HomeViewModel stores the tapped task before navigating,
 * readers observe flow, and clearData resets it to null. Singleton scope gives every injection the
 * same instance.
 */
package com.pa.aurum.activity.main.home

import com.ma.common.core.dto.FlowDTO
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@Singleton
class SelectedFlowRepository @Inject constructor() {
    private val _flow = MutableStateFlow<FlowDTO?>(null)
    val flow: StateFlow<FlowDTO?> = _flow.asStateFlow()

    fun setCachedFlow(data: FlowDTO) {
        _flow.update { data }
    }

    fun clearData() {
        _flow.update { null }
    }
}
