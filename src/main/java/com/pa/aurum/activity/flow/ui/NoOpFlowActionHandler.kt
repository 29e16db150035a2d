/*
 * Accepts any FlowAction and discards it, with no side effects.
 */
package com.pa.aurum.activity.flow.ui

import com.pa.aurum.activity.flow.FlowAction

private object NoOpFlowActionHandler : (FlowAction) -> Unit {
    override fun invoke(action: FlowAction) {
    }
}
