/*
 * Sealed result for payout methods: Success pairs a String status with strings in a
 * java.util.ArrayList, and Fail pairs a ResponseError with an Int status.
 */
package com.ma.common.network.models.payoutMethods

import com.ma.common.network.models.authorization.result.ResponseError
import java.util.ArrayList

sealed class PayoutMethodsStatus {
    data class Success(val status: String, val response: ArrayList<String>)
        : PayoutMethodsStatus()
    data class Fail(val response: ResponseError, val status: Int) : PayoutMethodsStatus()
}
