/*
 * Models three outcomes: success with status text and transactions, failure with a ResponseError
 * and an int status, or unauthorized.
 */
package com.ma.common.core.models.transaction

import com.ma.common.core.models.authorization.result.ResponseError

import java.util.ArrayList

sealed class TransactionResponseStatus {
    data class Success(val status: String, val response: ArrayList<Transaction>) :
        TransactionResponseStatus()
    data class Fail(val response: ResponseError, val status: Int) : TransactionResponseStatus()
    object Unauthorized : TransactionResponseStatus()
}
