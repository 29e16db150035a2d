/*
 * Maps each boolean from NetworkManager's connectivity flow to a NoInternetState and exposes the
 * result as a read-only StateFlow. Collection starts in init and runs for the life of
 * viewModelScope, whether or not the screen is subscribed.
 */
package com.pa.aurum.no_internet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ma.common.network.network.NetworkManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NoInternetViewModel @Inject constructor(
    private val manager: NetworkManager
) : ViewModel() {

    /**
     * The state stays NoInternet until connectivity first emits.
     */
    private val _screenState = MutableStateFlow<NoInternetState>(NoInternetState.NoInternet)

    val screenState: StateFlow<NoInternetState> = _screenState
        .asStateFlow()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            NoInternetState.NoInternet
        )

    init {
        viewModelScope.launch {
            manager.connectivity.collect {
                // A true value maps to InternetAvailable and a false value to NoInternet.
                // Repeating the same value emits nothing new, because StateFlow drops equal
                // values.
                if (it) _screenState.update { NoInternetState.InternetAvailable }
                else _screenState.update { NoInternetState.NoInternet }

            }

        }

    }
}
