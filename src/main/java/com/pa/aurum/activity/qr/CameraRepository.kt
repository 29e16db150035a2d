/*
 * Passes scanned QR text through one app-wide instance to whoever currently collects savedQr.
 */
package com.pa.aurum.activity.qr

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class CameraRepository @Inject constructor() {

    /**
     * No replay or buffer: a value emitted with no collector is dropped, and otherwise emit
     * suspends until collectors take it.
     */
    private val _savedQr = MutableSharedFlow<String>()
    val savedQr: SharedFlow<String> = _savedQr.asSharedFlow()

    suspend fun saveRq(newValue: String) {
        _savedQr.emit(newValue)
    }
}
