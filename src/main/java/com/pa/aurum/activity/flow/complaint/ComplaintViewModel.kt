/*
 * Backs a complaint screen for one task. It loads the complaint reasons when it is created, and
 * loads them again on resume if the device locale has changed. The form state lives in one
 * StateFlow, and one-shot results go out through a SharedFlow. UI callbacks change the selected
 * reason, the message and the dropdown state. sendComplaint then builds the request from the
 * current state. A reasons failure, whether thrown or returned as Fail or Unauthorized, becomes a
 * Failure event, and so does a failed send.
 */
package com.pa.aurum.activity.flow.complaint

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ma.common.core.ext.getLocale
import com.ma.common.core.models.complaint.Complaint
import com.ma.common.core.models.complaint.ReasonComplaint
import com.ma.flow_feature.ui.FlowUI
import com.ma.flow_feature.ui.getFailureReason
import com.ma.metrics.EventSender
import com.pa.aurum.R
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ComplaintViewModel @Inject constructor(
    private val repository: ComplaintRepository,
    private val resources: Resources,
    private val complaintFlowRepository: ComplaintFlowRepository,
    private val eventSender: EventSender
) : ViewModel() {

    /**
     * Read once when the ViewModel is created. It seeds both the screen data and the first locale
     * comparison.
     */
    private val selectedTask = complaintFlowRepository.getValue()

    private var checkedLocale: Any? = selectedTask.locale

    /**
     * The screen starts with no reasons and with the hint as its selected reason, until a load
     * fills the list.
     */
    internal val _screenState = MutableStateFlow(
        ComplaintScreenState(
            data = FlowUI(selectedTask),
            reasons = persistentListOf(),
            selectedReason = ReasonComplaint.DefaultReason(resources.getString(R.string.reason_drop_hint_complaint))
        )
    )
    val screenState: StateFlow<ComplaintScreenState> = _screenState.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until collectors take the event, and an event
     * sent while nobody collects is lost.
     */
    internal val _screenEvent = MutableSharedFlow<ComplaintScreenEvent>()
    val screenEvent: SharedFlow<ComplaintScreenEvent> = _screenEvent.asSharedFlow()

    /**
     * This starts the first load at construction, so it does not wait for onResume.
     */
    init {
        getComplaintReasons()
    }

    fun onResume() {
        eventSender.reportEvent("openTaskComplaint")
        checkLocale()
    }

    private fun checkLocale() {
        val config = resources.configuration
        val currentLocale = config.getLocale()
        // This compares against the task's locale first, then against the last locale seen here.
        // A mismatch reloads the reasons and resets the selection
        // to the hint, so no reason stays selected from the old language.
        if (currentLocale != checkedLocale) {
            checkedLocale = currentLocale
            getComplaintReasons()

            _screenState.update {
                it.copy(
                    selectedReason = ReasonComplaint.DefaultReason(resources.getString(R.string.reason_drop_hint_complaint)),
                    isEnabled = false
                )
            }
        }
    }

    fun getComplaintReasons() {
        // Runs on the IO dispatcher. update changes the state atomically, so writes from here and
        // from UI callbacks do not overwrite each other.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getComplaintReasons()
                .catch {
                    Log.i("SEND_COMPLAINT", "onFailure")
                    Log.i("SEND_COMPLAINT", it.toString())
                    _screenEvent.emit(ComplaintScreenEvent.Failure)
                }
                .collect {
                    // Success replaces the whole reasons list, closes the dropdown and clears
                    // loading. Statuses not matched here are ignored.
                    when (it) {
                        is ComplaintReasonsStatus.Fail -> _screenEvent.emit(ComplaintScreenEvent.Failure)
                        is ComplaintReasonsStatus.Success -> _screenState.update { state ->
                            state.copy(
                                reasons = it.response.toImmutableList(),
                                isExpanded = false,
                                isLoading = false
                            )
                        }
                        ComplaintReasonsStatus.Unauthorized -> _screenEvent.emit(ComplaintScreenEvent.Failure)
                        else -> {}
                    }
                }
        }
    }

    /**
     * The analytics event is reported before the request starts, whatever the outcome turns out to
     * be.
     */
    private fun sendComplaint(taskId: Int, reason: Int, failReason: Int, text: String) {
        eventSender.reportEvent("sendTaskCompliant")
        val complaint = Complaint(
            taskId,
            reason,
            failReason,
            text
        )

        viewModelScope.launch(Dispatchers.IO) {
            repository.sendComplaint(complaint)
                .onStart {
                    // isLoading is set before the request starts and cleared when it ends.
                    _screenState.update { it.copy(isLoading = true) }
                }
                .catch {
                    Log.i("SEND_COMPLAINT", "onFailure")
                    Log.i("SEND_COMPLAINT", it.toString())
                    // Loading is cleared here as well, because an exception skips the collect
                    // block below.
                    _screenState.update { it.copy(isLoading = false) }
                    _screenEvent.emit(ComplaintScreenEvent.Failure)
                }
                .collect {
                    // Loading is cleared for every emitted status before the branch, so Fail,
                    // Success and Unauthorized all end the spinner.
                    _screenState.update { state -> state.copy(isLoading = false) }
                    when (it) {
                        is ComplaintStatus.Fail -> _screenEvent.emit(ComplaintScreenEvent.Failure)
                        is ComplaintStatus.Success -> _screenEvent.emit(ComplaintScreenEvent.Success)
                        ComplaintStatus.Unauthorized -> _screenEvent.emit(ComplaintScreenEvent.Failure)
                        else -> {}
                    }
                }
        }
    }

    fun sendComplaint() {
        // One state snapshot supplies the task id, the reason id and the message. The failure
        // reason is worked out from the task data instead.
        val value = _screenState.value
        sendComplaint(
            taskId = value.data.id,
            reason = value.selectedReason.id,
            failReason = value.data.getFailureReason(resources).id,
            text = value.message
        )
    }

    /**
     * Sending is enabled only if the text is not blank and the selected reason id is at least
     * zero. For example, "   " keeps the button disabled whatever reason is chosen.
     */
    fun onTextChanged(message: String) {
        viewModelScope.launch {
            _screenState.update {
                it.copy(
                    isEnabled = message.isNotBlank() && it.selectedReason.id >= 0,
                    message = message
                )
            }
        }
    }

    /**
     * Here enabling depends only on the current message. Choosing a reason also closes the
     * dropdown.
     */
    fun onSelect(reasonComplaint: ReasonComplaint) {
        viewModelScope.launch {
            _screenState.update {
                it.copy(
                    isEnabled = it.message.isNotBlank(),
                    selectedReason = reasonComplaint,
                    isExpanded = false
                )
            }
        }
    }

    /**
     * The flag is stored exactly as the UI passes it. The state sets it back to false after each
     * selection and each successful reasons load.
     */
    fun onExpand(flag: Boolean) {
        viewModelScope.launch {
            _screenState.update { it.copy(isExpanded = flag) }
        }
    }
}
