/*
 * Pushes the given message onto the view model's screen events as an error-message event.
 */
package com.pa.aurum.activity.flow

suspend fun runActionErrorEmitter(viewModel: FlowViewModel, msg: String) {
    viewModel._screenEvents.emit(FlowScreenEvents.ErrorMessageEvent(msg))
}
