package com.pa.aurum.activity.flow

import kotlinx.coroutines.flow.update

/**
 * Both functions compile to the same JVM signature, so this rename avoids the clash.
 */
@JvmName("emitErrorMessageExtension")
private suspend fun FlowViewModel.emitErrorMessage(message: String) {
    _screenEvents.emit(FlowScreenEvents.ErrorMessageEvent(message))
}

/**
 * Unlike the extension, this also clears the loading flag after the event.
 */
internal suspend fun emitErrorMessage(model: FlowViewModel, errorMessage: String) {
    model._screenEvents.emit(FlowScreenEvents.ErrorMessageEvent(errorMessage))
    model._isLoading.update {
        false
    }
}
