/*
 * Drives the onboarding screen. It holds the screen state as a StateFlow and one-off events as a
 * SharedFlow, and runs the Google sign-in through OnboardRepository. On success it writes the
 * session into shared storage and calls initAppMetrica with the metrika key and the account id. It
 * also reports analytics: didOpenOnboard once per view model, and didProceedToNextOnboard with the
 * time spent on each page.
 */
package com.pa.aurum.activity.onboard.screens.onboard

import android.content.Context
import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ma.common.core.models.authorization.result.AuthStatus
import com.ma.common.database.ISharedStorage
import com.ma.metrics.EventSender
import com.ma.metrics.IMetrica
import com.pa.aurum.R
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class OnboardViewModel @Inject constructor(
    private val sharedStorage: ISharedStorage,
    private val onboardRepository: OnboardRepository,
    private val eventSender: EventSender,
    private val resources: Resources,
    private val metricaManager: IMetrica,
) : ViewModel() {

    /**
     * The state starts as Content without a spinner; only Content carries isLoading.
     */
    private val _fragmentStateFlow = MutableStateFlow<OnboardFragmentState>(OnboardFragmentState.Content(isLoading = false))
    val fragmentStateFlow: StateFlow<OnboardFragmentState> = _fragmentStateFlow.asStateFlow()

    /**
     * No replay, so an event emitted while nothing collects is dropped.
     */
    private val _screenEvents = MutableSharedFlow<OnboardFragmentEvents>()
    val screenEvents: SharedFlow<OnboardFragmentEvents> = _screenEvents.asSharedFlow()

    /**
     * Seconds since the epoch. sendEventInYandex resets it on each page, so the reported duration
     * is the time spent on the previous page.
     */
    private var openedTime: Long = Date().time / 1000

    init {
        eventSender.reportEvent("didOpenOnboard")
    }

    /**
     * startLoading and stopLoading replace the whole state, so calling either one after Complete
     * or ServerError puts the screen back in Content.
     */
    fun startLoading() {
        _fragmentStateFlow.value = OnboardFragmentState.Content(isLoading = true)
    }

    fun stopLoading() {
        _fragmentStateFlow.value = OnboardFragmentState.Content(isLoading = false)
    }

    /**
     * Stores the session on success and moves to Complete. A failure answer or an HTTP error goes
     * to ServerError; any other error stops loading and signals NoInternet.
     */
    fun authPost(googleId: Pair<String, String>, context: Context) {
        viewModelScope.launch {
            // The stored referrer is sent as the referral code. The repository flow is cold, so
            // each authPost call sends a fresh request.
            onboardRepository.authPost(googleId, sharedStorage.referrer, context)
                .catch { e ->
                    Log.e("AUTH", e.message.toString())
                    // catch sees only errors from upstream, so an exception thrown inside collect
                    // below is not handled here. After an HTTP error the state becomes ServerError
                    // directly, without going through stopLoading.
                    if (e is HttpException) {
                        _fragmentStateFlow.value = OnboardFragmentState.ServerError
                    } else {
                        stopLoading()
                        // emit suspends until every current collector has received the event.
                        _screenEvents.emit(OnboardFragmentEvents.NoInternet)
                    }
                }
                .collect { authStatus ->
                    when (authStatus) {
                        is AuthStatus.Success -> {
                            val response = authStatus.response
                            // Storage is written before the state becomes Complete, so anything
                            // reacting to Complete already finds the token and isAuthorized set.
                            sharedStorage.token = response.token
                            sharedStorage.account_id = response.account_id
                            sharedStorage.bonus_days_in_row = response.bonus_days_in_row
                            sharedStorage.isAuthorized = true
                            metricaManager.initAppMetrica(
                                resources.getString(R.string.metrika_key),
                                response.account_id.toString()
                            )
                            _fragmentStateFlow.value = OnboardFragmentState.Complete
                        }

                        is AuthStatus.Fail -> {
                            // The failure message is reported as an error before the screen moves
                            // to ServerError.
                            eventSender.reportError(authStatus.response.message)
                            _fragmentStateFlow.value = OnboardFragmentState.ServerError
                        }
                    }
                }
        }
    }

    fun sendEventInYandex(position: Int) {
        val map = HashMap<String, Any?>()
        // Positions above 2 send the event without a typeVC.
        when (position) {
            0 -> map["typeVC"] = "instructionVC#1"
            1 -> map["typeVC"] = "instructionVC#2"
            2 -> map["typeVC"] = "promocodeVC"
        }
        // Worked example: if the previous page opened at 1000 s and this runs at 1012 s,
        // viewOpenedTime is 12, and the next page counts from 1012. Integer division drops the
        // milliseconds.
        val currentTime = Date().time / 1000
        map["viewOpenedTime"] = (currentTime - openedTime).toString()
        openedTime = currentTime
        eventSender.reportEvent("didProceedToNextOnboard", map)
    }
}
