/*
 * Lists the navigation outcomes from navFlow that TonCreateRoute maps to caller callbacks.
 */
package com.pa.aurum.activity.withdraw.create.ton

sealed interface WithdrawTonScreenEvents {
    data object NavToCryptoBot : WithdrawTonScreenEvents
    data object NavToQR : WithdrawTonScreenEvents
    data object NavToResult : WithdrawTonScreenEvents
    data object NetworkError : WithdrawTonScreenEvents
}
