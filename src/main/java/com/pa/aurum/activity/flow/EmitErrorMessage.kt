package com.pa.aurum.activity.flow

/**
 * Unlike changeCountryError, this leaves the loading flag unchanged.
 */
private suspend fun FlowViewModel.emitErrorMessage(message: String) {
    _screenEvents.emit(FlowScreenEvents.ErrorMessageEvent(message))
}
