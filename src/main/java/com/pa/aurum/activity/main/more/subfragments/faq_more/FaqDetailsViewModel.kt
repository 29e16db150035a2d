/*
 * Supplies the FAQ details screen with the FAQ held in SelectedFAQRepository and, on each open,
 * compares the given locale with the one taken from the repository. A mismatch sets screenEvents
 * to onBack so the screen can leave; either way the open is reported to metrics.
 */
package com.pa.aurum.activity.main.more.subfragments.faq_more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ma.common.core.models.faq.Faq
import com.ma.metrics.EventSender
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FaqDetailsViewModel @Inject constructor(
    private val eventSender: EventSender,
    private val selected: SelectedFAQRepository
): ViewModel() {

    private val _screenEvents =  MutableStateFlow<FaqDetailsScreenEvents>(FaqDetailsScreenEvents.None)
    val screenEvents: StateFlow<FaqDetailsScreenEvents> = _screenEvents.asStateFlow()

    /**
     * Captured once at construction, so later setCachedFaq or clearData calls do not reach it.
     */
    private var currentLocale: Locale = selected.currentLocale

    /**
     * Read at call time; null before setCachedFaq's launched update runs or after clearData.
     */
    fun getDetails(): Faq? = selected.faq.value

    fun didOpen(locale: Locale){
        // No locale cached yet: adopt the current one
        if (currentLocale.language == "NaN")
            currentLocale = locale

        // Locale changed since the FAQ was loaded: leave the details screen
        if (currentLocale != locale)
            viewModelScope.launch {
                _screenEvents.emit(FaqDetailsScreenEvents.onBack)
            }

        eventSender.reportEvent("didOpenFAQDetail")
    }
}
