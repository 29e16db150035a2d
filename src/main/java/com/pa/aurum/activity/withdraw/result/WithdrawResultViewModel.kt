/*
 * Exposes the withdraw result screen state as a StateFlow that starts at Init. On creation it
 * refreshes the user balance and then reads the result held by the repository. It emits Data when
 * that result exists and NavBack otherwise, so the screen leaves when there is nothing to show.
 */
package com.pa.aurum.activity.withdraw.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pa.aurum.UserBalanceManager
import com.pa.aurum.activity.withdraw.WithdrawRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WithdrawResultViewModel @Inject constructor(
    private val repository: WithdrawRepository,
    private val balanceManager: UserBalanceManager
) : ViewModel(){

    private val _state = MutableStateFlow<WithdrawResultScreenState>(WithdrawResultScreenState.Init)
    val state: StateFlow<WithdrawResultScreenState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // The result is read only after this call returns.
            balanceManager.updateUserBalanceImmediately()
            _state.update {
                if (repository.result != null)
                    WithdrawResultScreenState.Data(repository.result!!)
                else
                    WithdrawResultScreenState.NavBack
            }
        }
    }

}
