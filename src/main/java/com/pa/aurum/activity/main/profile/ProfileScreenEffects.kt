/*
 * Profile screen signals: none, a network error, or opening transaction details.
 */
package com.pa.aurum.activity.main.profile

sealed interface ProfileScreenEffects {

    data object None : ProfileScreenEffects
    data object NetworkError : ProfileScreenEffects

    data object NavTransactionDetails : ProfileScreenEffects

}
