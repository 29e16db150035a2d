/*
 * Drives the FAQ screen. Four private flows (loading, server error, unauthorized, data) are merged
 * into one screen state, and a separate shared flow carries one-off events for navigation and
 * network errors. The list starts from the repository cache, and didOpen fetches again only when
 * the requested locale differs from the last one. goToDetails stores the chosen item with the
 * current locale before it signals navigation.
 */
package com.pa.aurum.activity.main.more.subfragments.faq

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ma.common.core.models.faq.Faq
import com.ma.common.core.models.faq.FaqStatus
import com.ma.metrics.EventSender
import com.pa.aurum.activity.main.more.subfragments.faq_more.SelectedFAQRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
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
class FaqViewModel @Inject constructor(
    private val repository: FAQRepository,
    private val eventSender: EventSender,
    private val selectedFAQRepository: SelectedFAQRepository
) : ViewModel() {

    /**
     * With no cached locale, this fallback is a locale built from "NaN". Any other locale passed
     * to didOpen then triggers a fetch on the first open.
     */
    private var currentLocale: Locale = repository.cachedLocale ?: Locale("NaN")

    /**
     * There is no replay, so an event emitted while nothing collects is dropped.
     */
    private val _screenEvents = MutableSharedFlow<FaqScreenEvents>()
    val screenEvents: SharedFlow<FaqScreenEvents> = _screenEvents.asSharedFlow()

    private val _isLoading = MutableStateFlow(false)
    private val _isServerError = MutableStateFlow(false)
    private val _isUnauthorized = MutableStateFlow(false)
    private val _data = MutableStateFlow(getCachedFaqList())

    /**
     * WhileSubscribed(5000) keeps the merge running for five seconds after the last collector
     * leaves, so a brief resubscribe does not restart it. The initial value mirrors the cache, so
     * data is shown at once.
     */
    val screenState: StateFlow<FaqScreenState> = combine(
        _isLoading,
        _isServerError,
        _isUnauthorized,
        _data
    ) { isLoading, isServerError, isUnauthorized, data ->
        FaqScreenState(
            isLoading = isLoading,
            isServerError = isServerError,
            isUnauthorized = isUnauthorized,
            data = data
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = FaqScreenState(
            isLoading = false,
            isServerError = false,
            isUnauthorized = false,
            data = getCachedFaqList()
        )
    )

    private fun getCachedFaqList(): List<Faq>? =
        (repository.cache as? FaqStatus.Success)?.response

    private fun loadFaq(locale: Locale) {
        viewModelScope.launch {
            repository.getFaq(locale)
                .onStart {
                    _isLoading.value = true
                    // Clears the flags left by a previous attempt before this fetch reports.
                    _isServerError.value = false
                    _isUnauthorized.value = false
                }
                .catch { exception ->
                    Log.i("FAQ", "onFailure")
                    Log.i("FAQ", exception.toString())
                    _isLoading.value = false
                    // A thrown failure clears all flags and is sent as an event, not state, so the
                    // last data stays visible.
                    _isServerError.value = false
                    _isUnauthorized.value = false
                    _screenEvents.emit(FaqScreenEvents.NetworkError)
                }
                .collect { status ->
                    _isLoading.value = false
                    // Fail and Unauthorized keep the previous data. Success relies on onStart
                    // having cleared both error flags.
                    when (status) {
                        is FaqStatus.Fail -> {
                            _isServerError.value = true
                        }
                        is FaqStatus.Success -> {
                            _data.value = status.response
                        }
                        FaqStatus.Unauthorized -> {
                            _isUnauthorized.value = true
                        }
                    }
                }
        }
    }

    fun didOpen(locale: Locale) {
        if(locale != currentLocale) {
            loadFaq(locale)
            currentLocale = locale
        }
        // Reported on every open, whether or not a fetch ran.
        eventSender.reportEvent("didOpenFAQ")
    }

    fun goToDetails(faq: Faq) {
        viewModelScope.launch {
            // The item is stored before the event is emitted, so it is in place when the details
            // screen reads it.
            selectedFAQRepository.setCachedFaq(faq, currentLocale)
            _screenEvents.emit(FaqScreenEvents.NavigateToDetails)
        }
    }
}
