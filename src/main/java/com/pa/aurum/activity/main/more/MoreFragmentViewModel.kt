/*
 * Backs the More screen: it publishes a fixed list of menu items through screenState and turns
 * each item tap into a one-off event on screenEffects. It also runs a request that first clears
 * local flow data and then calls the server's dropTakenTasks. While that request runs,
 * loadingIndicatorCounter and setLoadingIndicatorCounter drive the isLoading flag in the state.
 * didOpenMore only reports an analytics event.
 */
package com.pa.aurum.activity.main.more

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ma.common.database.FlowDao
import com.ma.common.network.catchServerError
import com.ma.common.network.network.APIRequest
import com.ma.common.network.network.ResponseDecryptor
import com.ma.metrics.EventSender
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MoreFragmentViewModel @Inject constructor(
    private val dao: FlowDao,
    private val api: APIRequest,
    private val eventSender: EventSender
) : ViewModel() {

    // Number of running requests; the loading indicator is shown while it is above zero.
    private var loadingIndicatorCounter = 0
    /**
     * Stores the new count and sets isLoading from a launched coroutine: a count above zero sets
     * true, exactly zero sets false, and a negative count changes nothing. For example, two
     * overlapping requests go 0→1→2→1→0, and isLoading turns false only at the final 0.
     */
    private fun setLoadingIndicatorCounter(newValue: Int) {
        loadingIndicatorCounter = newValue
        if (loadingIndicatorCounter > 0) {
            viewModelScope.launch {_screenState.update { it.copy(isLoading = true) } }
        }
        if (loadingIndicatorCounter == 0) {
            viewModelScope.launch {_screenState.update { it.copy(isLoading = false) } }
        }
    }

    private val _screenState = MutableStateFlow(
        MoreScreenState(
            items = persistentListOf()
        )
    )

    val screenState = _screenState.asStateFlow()
    /**
     * Has no replay, so an event emitted while nothing collects is lost rather than delivered
     * later.
     */
    private val _screenEffects = MutableSharedFlow<MoreScreenEvents>()

    val screenEffects = _screenEffects.asSharedFlow()

    init {
        // Each item's action launches a coroutine that emits the matching event, so a tap never
        // blocks the caller.
        val items: MutableList<MoreScreenItemModel> = mutableListOf(
            MoreScreenItemModel.FAQ(action = {
                viewModelScope.launch {
                    _screenEffects.emit(
                        MoreScreenEvents.onFaq
                    )
                }
            }),
            MoreScreenItemModel.Support(action = {
                viewModelScope.launch {
                    _screenEffects.emit(
                        MoreScreenEvents.onSupport
                    )
                }
            }),
            MoreScreenItemModel.Bonus(action = {
                viewModelScope.launch {
                    _screenEffects.emit(
                        MoreScreenEvents.onBonus
                    )
                }
            }),
            MoreScreenItemModel.About(action = {
                viewModelScope.launch {
                    _screenEffects.emit(
                        MoreScreenEvents.onAbout
                    )
                }
            }),
            MoreScreenItemModel.AccountDeletion(action = {
                viewModelScope.launch {
                    _screenEffects.emit(
                        MoreScreenEvents.onAccountDeletion
                    )
                }
            })
        )

        // The items reach screenState only when this coroutine runs, so the first state a
        // collector sees may still hold the empty list.
        viewModelScope.launch {
            _screenState.update {
                it.copy(
                    items = items.toPersistentList()
                )
            }
        }
    }

    fun dropTakenTasks() {
        viewModelScope.launch {
            flow {
                // Local data is dropped before the server call, so a failing call still leaves the
                // local store emptied.
                dao.drop()
                emit(api.dropTakenTasks())
            }
                .onStart {
                    // flowOn below runs this step and the flow block on Dispatchers.IO, while
                    // catch and collect run in viewModelScope's context.
                    setLoadingIndicatorCounter(loadingIndicatorCounter + 1)
                }
                .catchServerError(eventSender)
                .flowOn(Dispatchers.IO)
                .catch {
                    Log.i("DEBUG_CHEAT", "onFailure")
                    Log.i("DEBUG_CHEAT", it.toString())
                    // Each failure that reaches here undoes the increment from onStart, so the
                    // indicator can clear.
                    setLoadingIndicatorCounter(loadingIndicatorCounter - 1)
                }
                .collect {
                    setLoadingIndicatorCounter(loadingIndicatorCounter - 1)
                    Log.i("DEBUG_CHEAT", ResponseDecryptor.decryptResponse("DEBUG_CHEAT", it.string()))
                }
        }
    }

    fun didOpenMore() {
        eventSender.reportEvent(
            event = "didOpenMore"
        )
    }
}
