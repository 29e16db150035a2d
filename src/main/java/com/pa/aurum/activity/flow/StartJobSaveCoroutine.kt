/*
 * Maps the flow UI to a DTO for the current locale and stores it as the started-flow repository's
 * cached flow.
 */
package com.pa.aurum.activity.flow

import com.ma.common.core.dto.FlowDTO
import com.ma.flow_feature.FlowMapper
import com.ma.flow_feature.ui.FlowUI

suspend fun startJobSaveCoroutine(ui: FlowUI, viewModel: FlowViewModel) {
    val dto = FlowMapper().mapToDTO(ui, viewModel.currentLocale)
    viewModel.startedFlowRepository.setCachedFlow(dto)
}
