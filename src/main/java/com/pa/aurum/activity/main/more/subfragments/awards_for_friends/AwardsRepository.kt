/*
 * Loads the referral data for the awards screen as a Flow. It calls the API, logs the raw
 * response, decrypts its text and parses the result into a Referer through parseResponse. Errors
 * are routed through catchServerError along with the event sender.
 */
package com.pa.aurum.activity.main.more.subfragments.awards_for_friends

import android.util.Log
import com.ma.common.core.models.flow.ResponseStatus
import com.ma.common.core.models.refferer.Referer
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

class AwardsRepository @Inject constructor(
    private val api: APIRequest,
    eventSender: EventSender
) : BaseRepository(eventSender) {

    /**
     * The flow is cold, so no request is made until it is collected. flowOn(Dispatchers.IO) moves
     * both the API call and the decrypt/parse map onto IO, away from the collector's thread.
     */
    suspend fun getRef(): Flow<ResponseStatus> = flow {
        val response = api.getRef()
        emit(response)
    }.map {
        Log.i("AWARDS", "onResponse")
        Log.i("AWARDS", it.toString())
        val jsonData = it.string()
        val decryptedBody = ResponseDecryptor.decryptResponse("AWARDS", jsonData)
        Log.i("AWARDS", "decrypted body length = ${decryptedBody.length}")
        parseResponse(decryptedBody, Referer::class.java)
    }.catchServerError(eventSender).flowOn(Dispatchers.IO)

}
