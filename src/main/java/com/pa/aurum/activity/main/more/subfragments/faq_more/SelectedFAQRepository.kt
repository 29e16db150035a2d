/*
 * Singleton store, shared by injection, for the FAQ chosen for the details screen and the locale
 * it was cached under. Flow updates run in launched coroutines, so faq can briefly lag a call,
 * while setCachedFaq sets currentLocale at once.
 */
package com.pa.aurum.activity.main.more.subfragments.faq_more

import com.ma.common.core.models.faq.Faq
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Singleton
class SelectedFAQRepository @Inject constructor() {
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * Placeholder until setCachedFaq records a real locale.
     */
    var currentLocale : Locale = Locale("NaN")
        private set

    private val _faq = MutableStateFlow<Faq?>(null)
    val faq = _faq.asStateFlow()

    fun setCachedFaq(data: Faq, currentLocale: Locale) {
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
            currentLocale = Locale("NaN")
        }
    }
}
