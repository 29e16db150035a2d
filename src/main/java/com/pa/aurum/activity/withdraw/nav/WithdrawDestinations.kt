/*
 * Route strings for navigate calls; WithdrawNavActions uses QR and RESULT.
 */
package com.pa.aurum.activity.withdraw.nav

object WithdrawDestinations {

    const val QR = "qr"

    const val QIWI = "qiwi"

    const val PHONE = "phone"

    const val TON = "ton"

    const val RESULT = "result"
}
