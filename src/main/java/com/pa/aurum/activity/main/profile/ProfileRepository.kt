/*
 * Fetches transaction history and payout methods as cold flows that run off the main thread. Each
 * response body is decrypted and then sorted by substring checks into Unauthorized, Success or
 * Fail, with Success and Fail parsed by the inherited gson. Fail results are also passed to
 * handleNetworkError before being emitted. The two pipelines match apart from their log tag and
 * status type.
 */
package com.pa.aurum.activity.main.profile

import android.util.Log
import com.ma.common.core.models.authorization.result.ResponseError
import com.ma.common.core.models.payoutMethods.PayoutMethodsStatus
import com.ma.common.core.models.transaction.TransactionResponseStatus
import com.ma.common.network.catchServerError
import com.ma.common.network.network.APIRequest
import com.ma.common.network.network.ResponseDecryptor
import com.ma.metrics.EventSender
import com.pa.aurum.BaseRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ProfileRepository @Inject constructor(
    private val api: APIRequest,
    eventSender: EventSender
) : BaseRepository(eventSender) {

    /**
     * Emits one status per collection, and the request runs only when the flow is collected.
     */
    suspend fun getTransactionHistory() = flow {
        emit(api.getTransactionHistory())
    }
        .map {
            Log.i("HISTORY", "onResponse")
            Log.i("HISTORY", it.toString())
            val decBody = ResponseDecryptor.decryptResponse("HISTORY", it.string())
            Log.i("HISTORY", "decrypted body length = ${decBody.length}")
            // apply keeps the parsed status as the emitted value while reporting Fail messages as
            // a side effect.
            parseTransactionResponse(decBody).apply {
                if (this is TransactionResponseStatus.Fail) {
                    handleNetworkError(response.message)
                }
            }
        }
        .catchServerError(eventSender)
        .flowOn(Dispatchers.IO)

    /**
     * Branch order matters because a success body also contains "status", so the 200 check must
     * come before the generic one. For example, {"status":500} falls through to the third branch.
     */
    internal fun parseTransactionResponse(decBody: String) = when {
        decBody.contains("неверный account_id или token") -> {
            TransactionResponseStatus.Unauthorized
        }
        decBody.contains("\"status\":200") -> {
            gson.fromJson(decBody, TransactionResponseStatus.Success::class.java)
        }
        decBody.contains("status") -> {
            gson.fromJson(decBody, TransactionResponseStatus.Fail::class.java)
        }
        else -> {
            // A body with no status field becomes a Fail that carries the raw text and the code
            // 404.
            TransactionResponseStatus.Fail(ResponseError(decBody), 404)
        }
    }

    suspend fun getPayoutsMethods() = flow {
        emit(api.getPayoutsMethods())
    }
        .map {
            Log.i("PAYOUTS", "onResponse")
            Log.i("PAYOUTS", it.toString())
            val decBody = ResponseDecryptor.decryptResponse("PAYOUTS", it.string())
            Log.i("PAYOUTS", "decrypted body length = ${decBody.length}")
            parsePayoutsResponse(decBody).apply {
                if (this is PayoutMethodsStatus.Fail) {
                    handleNetworkError(response.message)
                }
            }
        }
        .catchServerError(eventSender)
        .flowOn(Dispatchers.IO)

    /**
     * Uses the same branch order as parseTransactionResponse, producing PayoutMethodsStatus
     * values.
     */
    internal fun parsePayoutsResponse(decBody: String) = when {
        decBody.contains("неверный account_id или token") -> {
            PayoutMethodsStatus.Unauthorized
        }
        decBody.contains("\"status\":200") -> {
            gson.fromJson(decBody, PayoutMethodsStatus.Success::class.java)
        }
        decBody.contains("status") -> {
            gson.fromJson(decBody, PayoutMethodsStatus.Fail::class.java)
        }
        else -> {
            PayoutMethodsStatus.Fail(ResponseError(decBody), 404)
        }
    }
}
