/*
 * Sealed outcome of a request: typed success, failure with an error, or unauthorized.
 */
package com.ma.common.core.models.flow

import com.ma.common.core.models.authorization.result.ResponseError

sealed interface ResponseStatus {

    /**
     * E is erased, so matching uses Success<*> and sees response as Any?.
     */
    data class Success<E>(
        val status: Int,
        val response: E,
    ) : ResponseStatus

    data class Fail(
        val status: Int,
        val response: ResponseError,
    ) : ResponseStatus

    object Unauthorized : ResponseStatus
}
