/*
 * Turns the user's taken tasks into one screen state grouped by status, and emits a navigation
 * event when a task is tapped. prepareData collects cached tasks on the IO dispatcher into
 * _dataFlow, which dataState combines with a loading flag. onClick looks up the tapped task in
 * that same list, passes its DTO to selectedFlowRepository, then emits a navigation event. Until
 * prepareData has delivered a list, onClick finds nothing and does nothing.
 */
package com.pa.aurum.activity.main.tasks

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ma.common.core.dto.FlowDTO
import com.ma.flow_feature.ui.FlowUI
import com.ma.flow_feature.ui.StatusTaskUI
import com.ma.metrics.EventSender
import com.pa.aurum.activity.main.home.SelectedFlowRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TakenTasksViewModel @Inject constructor(
    private val repository: TakenTasksRepository,
    private val eventSender: EventSender,
    private val selectedFlowRepository: SelectedFlowRepository,
) : ViewModel() {

    /**
     * With no replay, an event emitted while nothing collects screenEvent is dropped rather than
     * kept.
     */
    private val _screenEvent = MutableSharedFlow<TakenTasksScreenEvent>()
    val screenEvent: SharedFlow<TakenTasksScreenEvent> = _screenEvent.asSharedFlow()
    /**
     * Null means no list has arrived yet, which lets dataState tell not loaded apart from an empty
     * list.
     */
    private val _dataFlow = MutableStateFlow<List<FlowDTO>?>(null)
    private val _isLoading = MutableStateFlow(false)

    /**
     * WhileSubscribed(5000) keeps this combine running for five seconds after the last collector
     * leaves, so a brief resubscription reuses the current state.
     */
    val dataState: StateFlow<TakenTasksScreenState> =
        combine(
            flow = _dataFlow,
            flow2 = _isLoading,
        ) { flows, isLoading ->
            // Without data yet, only the loading flag is reported
            val list = flows?.map { FlowUI(it) } ?: run {
                return@combine TakenTasksScreenState(
                    isLoading = isLoading,
                    activeTasks = null, failedTasks = null, completedTasks = null
                )
            }
            // Once data exists, loading is always reported false.
            TakenTasksScreenState(
                isLoading = false,
                activeTasks = list.filter { it.statusTask == StatusTaskUI.ACTIVE },
                failedTasks = list.filter { it.statusTask == StatusTaskUI.FAILED },
                completedTasks = list.filter { it.statusTask == StatusTaskUI.COMPLETED },
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = TakenTasksScreenState(
                isLoading = false,
                activeTasks = null, failedTasks = null, completedTasks = null
            )
        )

    fun prepareData() {
        // Collection runs until the repository's flow completes or viewModelScope is cancelled.
        viewModelScope.launch(Dispatchers.IO) {
            getTakenTasks()
        }
    }

    fun didOpen() {
        eventSender.reportEvent("didOpenMyTasks")
    }

    /**
     * Each emitted list replaces the previous one, so dataState regroups the tasks on every cache
     * update.
     */
    private suspend fun getTakenTasks() {
        repository.getCachedTasks()
            .collect {
                Log.i("TAKEN_TASKS", "collect")
                Log.i("TAKEN_TASKS", it.size.toString())
                _dataFlow.emit(it)
            }
    }

    fun onClick(flowUI: FlowUI) {
        viewModelScope.launch {
            // If no DTO with the tapped id is in the current list, return@launch skips both
            // storing and navigation.
            selectedFlowRepository.setCachedFlow(
                _dataFlow.value?.firstOrNull { dto -> dto.id == flowUI.id } ?: return@launch
            )
            // Navigation is emitted only after setCachedFlow has completed.
            _screenEvent.emit(TakenTasksScreenEvent.NavTask(flowUI))
        }
    }
}
