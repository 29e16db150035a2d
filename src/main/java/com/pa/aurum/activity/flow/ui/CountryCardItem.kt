/*
 * Lazy-list item content that puts a 16 dp spacer above a CountryCard, handing the stored message
 * string to it as the country code; the scope argument goes unused.
 */
package com.pa.aurum.activity.flow.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class CountryCardItem(
    val message: String,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(16.dp))
        CountryCard(countryCode = message)
    }
}
