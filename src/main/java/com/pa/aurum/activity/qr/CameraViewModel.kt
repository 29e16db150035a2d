/*
 * Saves a scanned value through CameraRepository, then tells the screen to navigate by emitting
 * NavToResult on a shared flow that it exposes read-only.
 */
package com.pa.aurum.activity.qr

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CameraViewModel @Inject constructor(
    private val repository: CameraRepository
) : ViewModel() {
    private val _screenEffects = MutableSharedFlow<CameraScreenEvents>()
    internal val screenEffects: SharedFlow<CameraScreenEvents> = _screenEffects.asSharedFlow()

    fun saveRq(newValue: String) {
        viewModelScope.launch {
            repository.saveRq(newValue)
            // Emitted only after saveRq returns, so navigation follows the save; with no replay or
            // buffer, the event is lost if nothing is collecting.
            _screenEffects.emit(CameraScreenEvents.NavToResult)
        }
    }
}
