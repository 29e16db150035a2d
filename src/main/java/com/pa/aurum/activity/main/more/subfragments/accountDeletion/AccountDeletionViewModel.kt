/*
 * Drives the account deletion screen: each UI action passed to onAction runs in its own coroutine
 * in viewModelScope and replaces a single immutable state held in a StateFlow that the screen
 * observes. A deletion request first opens a confirmation popup. Confirming reports a metrics
 * event, then collects the repository's request flow, which moves the state through loading into
 * an info popup, a server error or a network failure. Rejecting or dismissing clears the popup and
 * marks rejection, and acknowledging the info popup marks completion.
 */
package com.pa.aurum.activity.main.more.subfragments.accountDeletion

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ma.common.core.models.flow.ResponseStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import com.ma.metrics.EventSender
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class AccountDeletionViewModel @Inject constructor(
    private val repository: AccountDeletionRepository,
    private val eventSender: EventSender
) : ViewModel() {

    /**
     * Sole mutable holder of screen state; every change emits a copy of the current value, so
     * fields not named in a copy keep their previous values.
     */
    private val _state =
        MutableStateFlow(AccountDeletionState())

    /**
     * Read-only view for the UI, so state changes only through onAction.
     */
    val state = _state.asStateFlow()

    /**
     * Each call launches a separate coroutine, so while a Confirm is still collecting its request,
     * later actions are handled alongside it.
     */
    fun onAction(action: AccountDeletionAction) {
        viewModelScope.launch {
            when (action) {
                AccountDeletionAction.Request -> {
                    // Only the popup changes here; loading, error and rejection flags keep
                    // whatever values they had.
                    _state.emit(_state.value.copy(popup = AccountDeletionPopups.Confirmation))
                }

                AccountDeletionAction.Confirm -> {
                    // Reported before the request starts, so it is sent whatever the outcome.
                    eventSender.reportEvent("deletedAccount")
                    // onStart runs before the first status arrives, turning on loading and
                    // clearing earlier errors, completion and the popup.
                    repository.requestAccountDeletion().onStart {
                        _state.emit(
                            _state.value.copy(
                                isLoading = true,
                                isNetworkFailure = false,
                                isServerError = false,
                                isCompleted = false,
                                popup = null
                            )
                        )
                    }.catch {
                        // The copy below passes its arguments by position, so its meaning depends
                        // on the parameter order of AccountDeletionState; reordering that
                        // constructor would silently change which flags are set.
                        Log.wtf("DELETE", "catch")
                        Log.wtf("DELETE", it.message)
                        // Everything but the dismiss flag is reset, the network failure is shown
                        _state.emit(
                            _state.value.copy(
                                false,
                                _state.value.isRejected,
                                true,
                                false,
                                false,
                                null
                            )
                        )
                    }.collect { status ->
                        when (status) {
                            is ResponseStatus.Success<*> -> _state.emit(
                                _state.value.copy(
                                    isLoading = false,
                                    isServerError = false,
                                    isCompleted = false,
                                    popup = AccountDeletionPopups.Info
                                )
                            )
                            is ResponseStatus.Fail -> _state.emit(
                                _state.value.copy(
                                    isLoading = false,
                                    isServerError = true,
                                    isCompleted = false,
                                    popup = null
                                )
                            )
                            // An unauthorized response is shown the same way as a failed one, as a
                            // server error with no popup; any other status falls to the else
                            // branch and leaves the state untouched.
                            ResponseStatus.Unauthorized -> _state.emit(
                                _state.value.copy(
                                    isLoading = false,
                                    isServerError = true,
                                    isCompleted = false,
                                    popup = null
                                )
                            )

                            else -> Unit
                        }
                    }

                }

                // Reject and PopupDismiss emit identical state: popup closed and isRejected set,
                // with loading, server error and completion cleared.
                AccountDeletionAction.Reject -> {
                    _state.emit(
                        _state.value.copy(
                            isLoading = false,
                            isRejected = true,
                            isServerError = false,
                            isCompleted = false,
                            popup = null
                        )
                    )
                }

                AccountDeletionAction.PopupDismiss -> {
                    _state.emit(
                        _state.value.copy(
                            isLoading = false,
                            isRejected = true,
                            isServerError = false,
                            isCompleted = false,
                            popup = null
                        )
                    )
                }

                // Follows the info popup that a successful request opens; marks the flow completed
                // and clears rejection, loading and server error.
                AccountDeletionAction.InfoOk -> {
                    _state.emit(
                        _state.value.copy(
                            isLoading = false,
                            isRejected = false,
                            isServerError = false,
                            isCompleted = true,
                            popup = null
                        )
                    )
                }

                else -> Unit

            }
        }
    }
}
