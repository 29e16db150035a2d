/*
 * Sealed set of two screen events, so an exhaustive when needs no else branch.
 */
package com.pa.aurum.activity.withdraw.create.phone

sealed interface WithdrawPhoneScreenEvents {

    data object NavToResult : WithdrawPhoneScreenEvents

    data object NetworkError : WithdrawPhoneScreenEvents
}
