/*
 * Holds a stories result: a story list on success, or an error with numeric status on failure.
 */
package com.ma.common.network.models.stories

import com.ma.common.network.models.authorization.result.ResponseError

sealed class StoriesStatus {
    data class Success(val status: String, val response: ArrayList<Story>) : StoriesStatus()
    data class Fail(val response: ResponseError, val status: Int) : StoriesStatus()
}
