/*
 * Small Compose pieces of the phone field: the country label at its start, a gray clear icon, and
 * a lazy list for picking a country. The label is built by PhoneInputTextSelectedCountryContent,
 * and each row's click handler by PhoneInputTextSelectCountryAction from that row's country. The
 * list keeps no selection itself; a pick goes back only through onSelect.
 */
package com.pa.aurum.activity.withdraw

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ma.common.withdraw.MappedCountry

/**
 * The country code and the open/closed arrow shown at the start of the phone field.
 */
@Composable
fun RowScope.CountryLabel(
    selectedCountry: MappedCountry,
    isExpanded: Boolean
) {
    // The built content is invoked with this RowScope as its receiver, so it lays out inside the
    // caller's Row.
    PhoneInputTextSelectedCountryContent(selectedCountry, isExpanded)(this)
}

@Composable
fun ClearIcon() {
    // contentDescription is null, so the icon is not announced by itself to accessibility
    // services.
    Icon(
        imageVector = Icons.Filled.Clear,
        contentDescription = null,
        tint = Color.Gray
    )
}

/**
 * One row per country: code, calling code and name. A tap reports the row's country.
 */
@Composable
fun CountryList(
    countries: List<MappedCountry>,
    onSelect: (MappedCountry) -> Unit
) {
    // The test tag lets UI tests find the list. Rows are composed lazily, only as they come on
    // screen.
    LazyColumn(modifier = Modifier.testTag("country_list")) {
        // Each row gets a click handler built for its own country, so tapping a row passes exactly
        // that country to onSelect.
        items(countries) { country ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = PhoneInputTextSelectCountryAction(onSelect, country))
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = country.code, fontSize = 16.sp, fontFamily = FontFamily.Monospace, color = Color.Black)
                // The calling code gets a leading plus, so 7 shows as +7, in the same monospace
                // font as the country code.
                Text(text = "+${country.calling_code}", fontSize = 16.sp, fontFamily = FontFamily.Monospace, color = Color.Black)
                Text(text = country.name, fontSize = 14.sp, color = Color.Gray)
            }
        }
    }
}
