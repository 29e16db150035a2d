/*
 * Three payout-methods outcomes: Success with a list of strings, Fail with an error and an Int
 * status, or Unauthorized.
 */
package com.ma.common.core.models.payoutMethods

import androidx.annotation.Keep
import com.ma.common.core.models.authorization.result.ResponseError

@Keep
sealed class PayoutMethodsStatus {
    data class Success(val status: String, val response: List<String>) : PayoutMethodsStatus()
    data class Fail(val response: ResponseError, val status: Int) : PayoutMethodsStatus()
    object Unauthorized : PayoutMethodsStatus()
}
