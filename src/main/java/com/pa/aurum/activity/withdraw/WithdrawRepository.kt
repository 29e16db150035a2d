/*
 * Sends withdrawal requests and exchange-rate lookups to the API as cold flows, and keeps the last
 * withdrawal result in memory. Each flow emits the raw response body, reads it as a string,
 * decrypts it, parses it into a typed model, and routes errors through catchServerError on the IO
 * dispatcher. The result field changes only through saveResult, so a result must be saved before
 * anything reads it.
 */
package com.pa.aurum.activity.withdraw

import android.util.Log
import com.google.gson.Gson
import com.ma.common.core.decrypt.base.EncryptionUseCase
import com.ma.common.core.models.flow.ResponseStatus
import com.ma.common.core.models.withdraw.WithdrawBody
import com.ma.common.core.models.withdraw.success.Withdraw
import com.ma.common.network.catchServerError
import com.ma.common.network.network.APIRequest
import com.ma.common.network.network.ResponseDecryptor
import com.ma.metrics.EventSender
import com.pa.aurum.BaseRepository
import com.pa.aurum.activity.withdraw.result.WithdrawResultState
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import okhttp3.ResponseBody

/**
 * As a singleton, one instance and its stored result are shared by every class that injects this
 * repository.
 */
@Singleton
class WithdrawRepository @Inject constructor(
    private val api: APIRequest,
    eventSender: EventSender,
) : BaseRepository(eventSender) {
    /**
     * Stays null until saveResult is first called.
     */
    var result: WithdrawResultState? = null
        private set

    fun createWithdraw(wallet: WithdrawBody): Flow<ResponseStatus> {
        // Serialization and encryption run when createWithdraw is called, before the flow is
        // collected.
        val requestBodyEncryptedString = Gson().toJson(wallet)
        val requestBody = EncryptionUseCase.execute(
            requestBodyEncryptedString,
        ).replace("\n", "")
        return flow {
            emit(api.createWithdraw(requestBody))
        }.map { body: ResponseBody ->
            Log.i("WITHDRAW", "onResponse")
            Log.i("WITHDRAW", body.toString())
            // OkHttp lets a response body be read only once, so the text is captured here and
            // reused.
            val newBody = body.string()
            val decryptedResponse = ResponseDecryptor.decryptResponse("WITHDRAW", newBody)
            Log.i("WITHDRAW", "decrypted body length = ${decryptedResponse.length}")
            val parsedData = parseResponse(decryptedResponse, Withdraw::class.java)
            Log.i("WITHDRAW", "parseFlowResponse = $parsedData")
            parsedData
        }.catchServerError(eventSender).flowOn(Dispatchers.IO)
    }

    /**
     * The base defaults to PCN, so callers can pass only target by name.
     */
    fun getExchangeRate(base: String = "PCN", target: String): Flow<ResponseStatus> = flow {
        emit(api.getExchangeRate(base, target))
    }.map { body: ResponseBody ->
        Log.i("EXCHANGE_RATE_SUCCESS", "onResponse")
        Log.i("EXCHANGE_RATE_SUCCESS", body.toString())

        val newBody = body.string()
        val decryptedResponse = ResponseDecryptor.decryptResponse("EXCHANGE_RATE", newBody)
        Log.i("EXCHANGE_RATE_SUCCESS", "decrypted body length = ${decryptedResponse.length}")

        // Every occurrence of the text data becomes response, e.g. {"data":1} turns into
        // {"response":1}, before parsing into ExchangeRate.
        val parsedData = parseResponse(decryptedResponse.replace("data", "response"), ExchangeRate::class.java)
        Log.i("EXCHANGE_RATE_SUCCESS", "parseFlowResponse = $parsedData")
        parsedData
    }.catchServerError(eventSender).flowOn(Dispatchers.IO)

    /**
     * Overwrites any earlier result.
     */
    fun saveResult(data: WithdrawResultState) {
        this.result = data
    }
}
