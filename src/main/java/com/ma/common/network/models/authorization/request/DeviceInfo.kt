/*
 * Describes the device in thirteen string fields, isRooted included, and is embedded in
 * AuthRequest.
 */
package com.ma.common.network.models.authorization.request

/**
 * Only idfa is a var, so it alone can be reassigned after construction.
 */
data class DeviceInfo(
    val deviceId: String,
    val androidVersion: String,
    val countryCode: String,
    val platform: String,
    val timeZone: String,
    val display: String,
    val deviceName: String,
    val isRooted: String,
    val model: String,
    val deviceToken: String,
    val macHash: String,
    var idfa: String,
    val idForVendor: String
)
