/*
 * Exposes the selected transaction to the screen as TransactionData. When created, it reports a
 * "didOpenTransaction" event and then copies every transaction from SelectedTransactionRepository
 * into its state flow. Copying to the clipboard is delegated to ClipboardImpl through the
 * Clipboard interface.
 */
package com.pa.aurum.activity.main.profile.transaction

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ma.metrics.EventSender
import com.pa.aurum.usecases.Clipboard
import com.pa.aurum.usecases.ClipboardImpl

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TransactionViewModel @Inject constructor(
    private val selectedTransactionRepository: SelectedTransactionRepository,
    private val eventSender: EventSender,
    private val context: Context
) : ViewModel(), Clipboard by ClipboardImpl() {

    private val _data = MutableStateFlow(TransactionData())
    val data: StateFlow<TransactionData> = _data.asStateFlow()

    init {
        eventSender.reportEvent("didOpenTransaction")
        viewModelScope.launch {
            // The repository replays its last value, so this collector also gets a transaction
            // that was selected before the view model existed. Collection ends when viewModelScope
            // is cancelled.
            selectedTransactionRepository.flow.collect { ui ->
                _data.update { state ->
                    state.copy(isLoading = false, data = ui)
                }
            }
        }
    }

    /**
     * Accepts a value of any type and hands it to copyText together with the injected context.
     */
    fun onCopy(data: Any) {
        copyText(data, context)
    }

}
