/*
 * Singleton that keeps the latest connectivity flag as a StateFlow, which starts as true and
 * changes only through setStatus.
 */
package com.ma.common.network.network

import android.util.Log

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class NetworkManager @Inject constructor() {

    private val scope = CoroutineScope(Dispatchers.Main)
    private val _connectivity = MutableStateFlow(true)

    val connectivity: StateFlow<Boolean> = _connectivity.asStateFlow()

    fun setStatus(flag: Boolean) {
        Log.e("NetworkManager", "setStatus $flag")

        // The value is emitted later, in a coroutine on the main dispatcher, so collectors see it
        // after setStatus returns; StateFlow skips a value equal to the current one.
        scope.launch {
            _connectivity.emit(flag)
        }
    }
}
