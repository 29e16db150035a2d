/*
 * A plain holder for a successful flow reply: the integer status and the Flow.
 */
package com.ma.common.network.models.flow

data class FlowSuccess(val status: Int, val response: Flow)
