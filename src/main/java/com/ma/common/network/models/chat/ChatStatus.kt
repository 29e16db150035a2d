/*
 * Chat result: either a message list with a String status, or the authorization error model with
 * an Int status.
 */
package com.ma.common.network.models.chat

import com.ma.common.network.models.authorization.result.ResponseError

sealed class ChatStatus {
    data class Success(val status: String, val response: ArrayList<Chat>) : ChatStatus()
    data class Fail(val response: ResponseError, val status: Int) : ChatStatus()
}
