/*
 * Sealed result for refferer data: Success pairs a String status with a string-to-string map, and
 * Fail pairs a ResponseError with an Int status.
 */
package com.ma.common.network.models.refferer

import com.ma.common.network.models.authorization.result.ResponseError

sealed class ReffererStatus {
    data class Success(val status: String, val response: Map<String, String>) : ReffererStatus()
    data class Fail(val response: ResponseError, val status: Int) : ReffererStatus()
}
