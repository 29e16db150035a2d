package com.pa.aurum.activity.withdraw.create.phone

import com.ma.common.withdraw.MappedCountry

// Extracted lambda at file scope — instantiated once.
private object PhoneCreatePreviewCountryCallback : (MappedCountry) -> Unit {
    /**
     * The country argument is ignored; invoking this has no effect.
     */
    override fun invoke(it: MappedCountry) { }
}
