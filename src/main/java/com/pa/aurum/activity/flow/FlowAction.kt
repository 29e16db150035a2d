package com.pa.aurum.activity.flow

import com.ma.common.core.models.IconCoordinates

/**
 * What the flow screen asks the view model to do; one action per subtask type plus start,
 * complaint and the floating icon.
 */
sealed class FlowAction {
    data class FloatingAppIconAction(val coord: IconCoordinates) : FlowAction()
    data object OpenUrlAction : FlowAction()
    data object CopyRequestAction : FlowAction()
    data object InstallAction : FlowAction()
    data object ChangeCountryAction : FlowAction()
    data object RunAction : FlowAction()
    data object ReviewAction : FlowAction()
    data object RewardAction : FlowAction()
    data object KeepAction : FlowAction()
    data object StartAction : FlowAction()
    data object NavToComplaint : FlowAction()
}
