/*
 * Bundles type, AuthData credentials, refCode, DeviceInfo and sign into one request value.
 */
package com.ma.common.network.models.authorization.request

data class AuthRequest(
    val type: String,
    val authData: AuthData,
    val refCode: String,
    val deviceInfo: DeviceInfo,
    val sign: String
)
