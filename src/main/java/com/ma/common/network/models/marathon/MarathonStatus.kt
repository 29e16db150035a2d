/*
 * Either Success with Marathon data or Fail with a ResponseError; both carry an int status.
 */
package com.ma.common.network.models.marathon

import com.ma.common.network.models.authorization.result.ResponseError

sealed class MarathonStatus {
    data class Success(val status: Int, val response: Marathon) : MarathonStatus()
    data class Fail(val response: ResponseError, val status: Int) : MarathonStatus()
}
