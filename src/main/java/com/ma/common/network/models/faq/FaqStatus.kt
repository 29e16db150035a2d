/*
 * Wraps the outcome of an FAQ request: a list of entries on success, or an error with a numeric
 * code.
 */
package com.ma.common.network.models.faq

import com.ma.common.network.models.authorization.result.ResponseError

sealed class FaqStatus {
    data class Success(val status: String, val response: ArrayList<Faq>) : FaqStatus()
    data class Fail(val response: ResponseError, val status: Int) : FaqStatus()
}
