/*
 * Tells the screen about a network error, then clears the loading flag.
 */
package com.pa.aurum.activity.flow

suspend fun startJobNetworkErrorCoroutine(viewModel: FlowViewModel) {
    viewModel._screenEvents.emit(FlowScreenEvents.NetworkError)
    viewModel._isLoading.value = false
}
