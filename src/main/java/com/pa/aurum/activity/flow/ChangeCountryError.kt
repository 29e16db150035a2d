/*
 * Emits an error message as a one-off screen event, then clears loading.
 */
package com.pa.aurum.activity.flow

import kotlinx.coroutines.flow.update

private suspend fun FlowViewModel.changeCountryError(message: String) {
    _screenEvents.emit(FlowScreenEvents.ErrorMessageEvent(message))
    _isLoading.update { false }
}
