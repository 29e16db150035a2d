/*
 * Represents an authorization result as either success or failure, each carrying an Int status.
 */
package com.ma.common.core.models.authorization.result

sealed class AuthStatus {
    data class Success(val response: ResponseSuccess, val status: Int) : AuthStatus()
    data class Fail(val response: ResponseError, val status: Int) : AuthStatus()
}
