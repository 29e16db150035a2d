/*
 * Models a version result as a closed choice of Success or Fail, each pairing its payload with an
 * integer status.
 */
package com.ma.common.network.models.appVersion

sealed class VersionOperability {
    data class Success(
        val response: VersionSuccess,
        val status: Int
    ) : VersionOperability()

    data class Fail(
        val response: VersionError,
        val status: Int
    ) : VersionOperability()
}
