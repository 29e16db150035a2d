/*
 * Loads referral award info and exposes it as one screen state for the friends-awards screen, plus
 * one-off events. Four private state flows hold loading, server-error, unauthorized and data
 * values, and `combine` merges them into `screenState`. `loadAwardsInfo` collects the repository
 * flow and writes those flags, so the UI only observes. Sharing and copying the referral code go
 * through the caller's `Context`.
 */
package com.pa.aurum.activity.main.more.subfragments.awards_for_friends

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ma.common.core.models.flow.ResponseStatus
import com.ma.common.core.models.refferer.Referer
import com.ma.metrics.EventSender
import com.pa.aurum.R
import com.pa.aurum.activity.flow.TaskHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AwardsViewModel @Inject constructor(private val repository: AwardsRepository,
    private val eventSender: EventSender) : ViewModel(){

    /**
     * No replay or buffer, so an event emitted while nothing collects is dropped.
     */
    private val _screenEvents = MutableSharedFlow<AwardsScreenEvents>()
    val screenEvents: SharedFlow<AwardsScreenEvents> = _screenEvents.asSharedFlow()

    private val _isLoading = MutableStateFlow(true)
    private val _isServerError = MutableStateFlow(false)
    private val _isUnauthorized = MutableStateFlow(false)
    private val _data = MutableStateFlow<Referer?>(null)


    /**
     * Any change to one of the four flows produces a new state; the initial value matches their
     * starting values.
     */
    val screenState: StateFlow<AwardsScreenState> = combine(
        _isLoading, _isServerError, _isUnauthorized, _data
    ){ isLoading, isServerError, isUnauth, data ->
        AwardsScreenState(
            isLoading = isLoading,
            isServerError = isServerError,
            isUnauthorized = isUnauth,
            data = data
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        AwardsScreenState(true, false, false, null)
    )

    /*Methods*/

    fun loadAwardsInfo(){
        viewModelScope.launch {
            // Clears earlier error flags on each call, but `_data` keeps whatever a previous load
            // stored.
            repository.getRef().onStart {
                _isLoading.value = true
                _isServerError.value = false
                _isUnauthorized.value = false
            }.catch {
                // Exceptions from the repository flow become a one-off event instead of a state
                // flag.
                _screenEvents.emit(AwardsScreenEvents.NetworkError)
            }.collect{
                // Every status received ends loading; the `when` then sets only the flag matching
                // that status.
                _isLoading.value = false
                when(it){
                    ResponseStatus.Unauthorized -> _isUnauthorized.value = true
                    is ResponseStatus.Fail -> _isServerError.value = true
                    is ResponseStatus.Success<*> -> {
                        Log.i("AWARDS","refSucc = ${it}")
                        _data.value = it.response as Referer
                    }
                }
            }
        }
    }

    fun didOpen() {
        eventSender.reportEvent("didOpenFriendsRewards")
    }

    fun shareRefCode(context: Context, refCode:String){
        // Plain-text send intent whose body is the referral code.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "Subject Here")
            putExtra(Intent.EXTRA_TEXT, refCode)
        }
        // Wraps the intent in a chooser titled by the `share_title` string and starts it from the
        // given context.
        val shareIntent = Intent.createChooser(sendIntent, context.resources.getString(R.string.share_title))
        context.startActivity(shareIntent)
    }

    fun copyText(context: Context, refCode:String){
        TaskHelper.copyText(refCode, context)
    }

}
