/*
 * Lists what the flow screen reacts to once. These range from popups and permission requests to
 * network errors and moving to the complaint screen. Only ErrorMessageEvent carries data: the text
 * to show.
 */
package com.pa.aurum.activity.flow

/**
 * One-shot events of the flow screen; None clears a popup.
 */
sealed class FlowScreenEvents {
    data object None : FlowScreenEvents()
    data object ReviewPopup : FlowScreenEvents()
    data object ComplaintPopup : FlowScreenEvents()
    data object RunPopup : FlowScreenEvents()
    data object NotificationPermission : FlowScreenEvents()
    data object OverlayPermission : FlowScreenEvents()
    data object NetworkError : FlowScreenEvents()
    data object NavOnComplaint : FlowScreenEvents()
    data class ErrorMessageEvent(val message: String) : FlowScreenEvents()
}
