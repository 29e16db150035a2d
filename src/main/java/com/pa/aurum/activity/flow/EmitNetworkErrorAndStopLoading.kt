/*
 * Sends a NetworkError screen event, then sets the loading flag to false.
 */
package com.pa.aurum.activity.flow

import kotlinx.coroutines.flow.update

internal suspend fun emitNetworkErrorAndStopLoading(model: FlowViewModel) {
    model._screenEvents.emit(FlowScreenEvents.NetworkError)
    model._isLoading.update {
        false
    }
}
