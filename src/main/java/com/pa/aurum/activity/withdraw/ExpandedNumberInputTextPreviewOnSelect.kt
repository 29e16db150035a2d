/*
 * Ignores any country passed to it and returns Unit every time.
 */
package com.pa.aurum.activity.withdraw

import com.ma.common.withdraw.MappedCountry

internal object ExpandedNumberInputTextPreviewOnSelect : (MappedCountry) -> Unit {
    override fun invoke(country: MappedCountry) = Unit
}
