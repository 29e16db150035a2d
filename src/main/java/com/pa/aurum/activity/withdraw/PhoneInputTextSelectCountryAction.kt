/*
 * Binds one country, fixed at construction, to a selection callback so a no-argument action can
 * report it when invoked.
 */
package com.pa.aurum.activity.withdraw

import com.ma.common.withdraw.MappedCountry

internal class PhoneInputTextSelectCountryAction(
  private val onSelect: (MappedCountry) -> Unit,
  private val country: MappedCountry
) : () -> Unit {
    override fun invoke() {
        onSelect(country)
    }
}
