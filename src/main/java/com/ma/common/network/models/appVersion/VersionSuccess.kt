/*
 * Payload of VersionOperability.Success; its status is a string, apart from the wrapper's integer
 * status.
 */
package com.ma.common.network.models.appVersion

data class VersionSuccess(
    val status: String,
    val description: String
)
