/*
 * Fetches complaint reasons and sends complaints through the API, each as a cold flow. Each flow
 * decrypts the response body, classifies it into a status by substring checks and emits that
 * status. A Fail result is also passed to the base repository's network error handler, and the
 * status is still emitted. Server errors go through catchServerError, and flowOn moves every step
 * before it onto Dispatchers.IO.
 */
package com.pa.aurum.activity.flow.complaint

import android.util.Log

import com.ma.common.core.decrypt.base.EncryptionUseCase
import com.ma.common.core.models.authorization.result.ResponseError
import com.ma.common.core.models.complaint.Complaint
import com.ma.common.network.catchServerError
import com.ma.common.network.network.APIRequest
import com.ma.common.network.network.ResponseDecryptor
import com.ma.metrics.EventSender
import com.pa.aurum.BaseRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ComplaintRepository @Inject constructor(
    private val api: APIRequest,
    eventSender: EventSender
) : BaseRepository(eventSender) {

    suspend fun getComplaintReasons(
    ): Flow<ComplaintReasonsStatus> = flow { emit(api.getComplaintReasons()) }
        .map {
            Log.i("REASON_COMPLAINT", "onResponse")
            Log.i("REASON_COMPLAINT", "$it")
            val decBody: String = ResponseDecryptor.decryptResponse("REASON_COMPLAINT", it.string())
            Log.i("REASON_COMPLAINT", "decrypted body length = ${decBody.length}")
            return@map parseComplaintReasonsResponse(decBody).also { response ->
                if (response is ComplaintReasonsStatus.Fail) {
                    handleNetworkError(response.response.message)
                }
            }
        }.catchServerError(eventSender).flowOn(Dispatchers.IO)

    suspend fun sendComplaint(complaint: Complaint): Flow<ComplaintStatus> {
        Log.e("SEND_COMPLAINT", "sendComplaint")
        // Encryption runs when sendComplaint is called, on the caller's context, and not when the
        // flow is collected. Newlines are stripped so the body goes out as one line.
        val encodedBody = EncryptionUseCase.execute(complaint).replace("\n", "")
        return flow { emit(api.sendComplaint(encodedBody)) }.map {
            Log.i("SEND_COMPLAINT", "onResponse")
            Log.i("SEND_COMPLAINT", "$it")
            val decBody: String = ResponseDecryptor.decryptResponse("SEND_COMPLAINT", it.string())
            Log.i("SEND_COMPLAINT", "decrypted body length = ${decBody.length}")
            return@map parseSendComplaintResponse(decBody).also { response ->
                if (response is ComplaintStatus.Fail) {
                    handleNetworkError(response.response.message)
                }
            }
        }.catchServerError(eventSender).flowOn(Dispatchers.IO)
    }


    // Decides the result type by looking for markers in the decrypted body
    private fun parseSendComplaintResponse(decBody: String): ComplaintStatus =
        when {
            // The checks run in order, and the fixed account/token marker wins over everything
            // else. The success test needs the exact text "status":200 with no space. So
            // {"status": 200} fails it and, since it still contains status, is parsed as Fail.
            decBody.contains("\u043d\u0435\u0432\u0435\u0440\u043d\u044b\u0439 account_id \u0438\u043b\u0438 token") -> ComplaintStatus.Unauthorized
            decBody.contains("\"status\":200") -> gson.fromJson(
                decBody,
                ComplaintStatus.Success::class.java
            )

            // Any other body containing "status" is parsed as Fail. A body without it becomes a
            // Fail that carries the whole body as its message, with code 404.
            decBody.contains("status") -> gson.fromJson(decBody, ComplaintStatus.Fail::class.java)
            else -> ComplaintStatus.Fail(ResponseError(decBody), 404)
        }

    /**
     * Mirrors parseSendComplaintResponse with the same check order and 404 fallback, but builds
     * ComplaintReasonsStatus values.
     */
    private fun parseComplaintReasonsResponse(decBody: String): ComplaintReasonsStatus =
        when {
            decBody.contains("\u043d\u0435\u0432\u0435\u0440\u043d\u044b\u0439 account_id \u0438\u043b\u0438 token") -> ComplaintReasonsStatus.Unauthorized
            decBody.contains("\"status\":200") -> gson.fromJson(
                decBody,
                ComplaintReasonsStatus.Success::class.java
            )

            decBody.contains("status") -> gson.fromJson(
                decBody,
                ComplaintReasonsStatus.Fail::class.java
            )

            else -> ComplaintReasonsStatus.Fail(ResponseError(decBody), 404)
        }

}
