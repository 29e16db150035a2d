/*
 * Three stories outcomes: Success with a mutable ArrayList of stories, Fail with an error and an
 * Int status, or Unauthorized.
 */
package com.ma.common.core.models.stories

import androidx.annotation.Keep
import com.ma.common.core.models.authorization.result.ResponseError

@Keep
sealed class StoriesStatus {
    data class Success(val status:String, val response: ArrayList<Story>) : StoriesStatus()
    data class Fail(val response: ResponseError, val status: Int) : StoriesStatus()
    object Unauthorized: StoriesStatus()
}
