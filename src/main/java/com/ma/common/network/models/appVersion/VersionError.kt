/*
 * Carries a single message string as the payload of VersionOperability.Fail.
 */
package com.ma.common.network.models.appVersion

data class VersionError(
    val message: String
)
