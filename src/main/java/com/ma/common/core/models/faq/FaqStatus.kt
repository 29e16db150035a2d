/*
 * Sealed result of an FAQ request: success with a status and an FAQ list, failure with an error
 * and a code, or unauthorized.
 */
package com.ma.common.core.models.faq

import com.ma.common.core.models.authorization.result.ResponseError
import java.util.ArrayList

sealed class FaqStatus {

    /**
     * Status here is a String, unlike the Int in Fail.
     */
    data class Success(
        val status: String,
        val response: ArrayList<Faq>,
    ) : FaqStatus()

    data class Fail(
        val response: ResponseError,
        val status: Int,
    ) : FaqStatus()

    data object Unauthorized : FaqStatus()
}
