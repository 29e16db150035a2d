/*
 * Handler that takes a FlowAction and does nothing with it, discarding every action.
 */
package com.pa.aurum.activity.flow.ui

import com.pa.aurum.activity.flow.FlowAction

private object FlowShimmerActionHandler: (FlowAction) -> Unit {
    override fun invoke(action: FlowAction) {
    }
}
