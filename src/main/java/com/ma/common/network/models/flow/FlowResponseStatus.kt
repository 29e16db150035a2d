/*
 * Outcome of a flow request: the Flow with an integer status, or an error with its status code.
 */
package com.ma.common.network.models.flow

import com.ma.common.core.models.authorization.result.ResponseError

sealed class FlowResponseStatus {
    data class Success(val status: Int, val response: Flow) : FlowResponseStatus()
    data class Fail(val response: ResponseError, val status: Int) : FlowResponseStatus()
}
