/*
 * Immutable complaint screen state, replaced as a whole through data class copy().
 */
package com.pa.aurum.activity.flow.complaint

import com.ma.common.core.models.complaint.ReasonComplaint
import com.ma.flow_feature.ui.FlowUI
import kotlinx.collections.immutable.ImmutableList

/**
 * Callers must supply data, reasons and selectedReason; all three flags default to false.
 */
data class ComplaintScreenState(
  val data: FlowUI,
  val reasons: ImmutableList<ReasonComplaint>,
  val selectedReason: ReasonComplaint,
  val isEnabled: Boolean = false,
  val isExpanded: Boolean = false,
  val isLoading: Boolean = false,
  val message: String = ""
)
