/*
 * Holds the token that sendPushToken turns into JSON before encrypting it.
 */
package com.pa.aurum.pushToken

data class PushTokenModel(
    val token: String
)
