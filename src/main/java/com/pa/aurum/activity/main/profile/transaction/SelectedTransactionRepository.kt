/*
 * Keeps the most recently selected transaction in a shared flow that replays it, so a screen that
 * starts collecting after the selection still receives it. Writes go through setCachedFlow, which
 * emits on the repository's own scope.
 */
package com.pa.aurum.activity.main.profile.transaction

import com.ma.common.core.models.transaction.TransactionUI

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@Singleton
class SelectedTransactionRepository @Inject constructor() {

    // Цей Scope живе довше, ніж ViewModel
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * With replay = 1, each new value replaces the previous one for later collectors, and a
     * collector that starts before any value is set waits.
     */
    private val _flow = MutableSharedFlow<TransactionUI>(replay = 1)
    val flow: SharedFlow<TransactionUI> = _flow.asSharedFlow()

    fun setCachedFlow(data: TransactionUI) {
        scope.launch {
            // Пишемо в репозиторій.
            _flow.emit(data)
        }
    }
}
