/*
 * Single events the withdrawal screen can receive: a sign-in request, navigation to the result, or
 * a network failure.
 */
package com.pa.aurum.activity.withdraw.create.qiwi

sealed interface WithdrawQiwiScreenEvents {
    data object QiwiSignIn : WithdrawQiwiScreenEvents

    data object NavToResult : WithdrawQiwiScreenEvents

    data object NetworkError : WithdrawQiwiScreenEvents
}
