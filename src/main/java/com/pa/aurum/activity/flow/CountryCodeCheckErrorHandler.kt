/*
 * Builds a localized error message from the fixed COUNTRY_CODE and the received code, emits it
 * from a coroutine on the model's scope, then aborts its caller.
 */
package com.pa.aurum.activity.flow

import androidx.lifecycle.viewModelScope
import com.ma.countrycode.COUNTRY_CODE
import com.pa.aurum.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

internal class CountryCodeCheckErrorHandler(private val model: FlowViewModel) : (String) -> Unit {
    override fun invoke(countryCode: String) {
        val message = model.resources.getString(R.string.country_code_check_error, COUNTRY_CODE, countryCode)

        model.viewModelScope.launch {
            emitErrorMessage(model, message)
        }

        // Thrown after launch, so the emit still runs in its own coroutine while the calling
        // coroutine is stopped as a cancellation rather than reported as a failure.
        throw CancellationException()
    }
}
