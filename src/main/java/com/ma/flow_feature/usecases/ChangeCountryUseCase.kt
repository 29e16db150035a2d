/*
 * Launches work in the caller's scope that has the country-code manager fetch and save a code,
 * then picks a callback by comparing the requested code.
 */
package com.ma.flow_feature.usecases

import android.util.Log
import com.ma.countrycode.COUNTRY_CODE
import com.ma.countrycode.CountryCodeManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChangeCountryUseCase @Inject constructor(
    private val manager: CountryCodeManager
) {
    fun action(
        scope: CoroutineScope,
        countryCode: String,
        onSuccess: (String) -> Unit = {},
        onFailure: (String) -> Unit = {}
    ) {
        Log.i("USE_CASE", this.javaClass.name)
        scope.launch {
            val account = manager.getAndSaveCountryCode(scope)
            // The check uses the requested code, not the fetched result, and the fetch runs first
            // either way.
            if (countryCode == COUNTRY_CODE) {
                onSuccess(account)
            } else {
                onFailure(countryCode)
            }
        }
    }
}
