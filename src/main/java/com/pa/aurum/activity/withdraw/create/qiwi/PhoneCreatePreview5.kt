/*
 * A do-nothing callback taking a MappedCountry; invoke ignores its argument.
 */
package com.pa.aurum.activity.withdraw.create.qiwi

import com.ma.common.withdraw.MappedCountry

private object PhoneCreatePreview5: Function1<MappedCountry, Unit> {
    override fun invoke(m: MappedCountry) {
    }
}
