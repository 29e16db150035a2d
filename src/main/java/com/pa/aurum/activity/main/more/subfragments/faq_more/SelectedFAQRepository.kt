package com.pa.aurum.activity.main.more.subfragments.faq_more

import com.ma.common.core.models.faq.Faq
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Singleton
class SelectedFAQRepository @Inject constructor() {
    /**
     * Unconfined: each launch runs at once on the caller's thread, so calls take effect in the order
     * they are made, and a clearData just before setCachedFaq can't undo the new FAQ.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    /**
     * Language "NaN" marks that no locale has been cached yet.
     */
    var currentLocale : Locale = Locale("NaN")
        private set

    private val _faq = MutableStateFlow<Faq?>(null)
    val faq = _faq.asStateFlow()

    fun setCachedFaq(data: Faq, currentLocale: Locale) {
        // Set at once, with the FAQ set in the coroutine right after it.
        this.currentLocale = currentLocale
        scope.launch {
            _faq.update {
                data
            }
        }
    }

    fun clearData() {
        scope.launch {
            _faq.update {
                null
            }
            // Reset only after the FAQ is nulled, inside the same coroutine.
            currentLocale = Locale("NaN")
        }
    }
}
