/*
 * Turns one account deletion call into a cold ResponseStatus flow. Nothing is sent until the flow
 * is collected. flowOn runs the request, decryption and parsing on the IO dispatcher. Errors pass
 * through catchServerError with the event sender.
 */
package com.pa.aurum.activity.main.more.subfragments.accountDeletion

import android.util.Log
import com.ma.common.core.models.flow.ResponseStatus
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

class AccountDeletionRepository @Inject constructor(
    private val api: APIRequest,
    eventSender: EventSender,
) : BaseRepository(eventSender) {

    fun requestAccountDeletion(): Flow<ResponseStatus> {
        return flow {
            emit(api.deleteAccount())
        }.map {
            Log.i("DELETE", "onResponse")
            Log.i("DELETE", it.toString())
            // The response body is read as text, decrypted, and only then given to parseResponse,
            // which maps it to Result.
            val decryptedBody = ResponseDecryptor.decryptResponse("DELETE", it.string())
            Log.i("DELETE", "decrypted body length = ${decryptedBody.length}")
            parseResponse(decryptedBody, Result::class.java)
        }.catchServerError(eventSender).flowOn(Dispatchers.IO)
    }

}
