/*
 * Loads the support chat messages and sends a new message. Each method returns a cold flow that
 * emits the raw server body, decrypts it with ResponseDecryptor and parses it into an array of
 * Chat through the inherited parseResponse, which yields a ResponseStatus. Server errors are
 * turned into a status by catchServerError with eventSender. The two methods share the same
 * pipeline, so a change to decryption or parsing should be made in both.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

import android.util.Log
import com.ma.common.core.models.chat.Chat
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
import okhttp3.ResponseBody

class SupportRepository @Inject constructor(
    private val api: APIRequest,
    eventSender: EventSender
) : BaseRepository(eventSender) {
    /**
     * Nothing runs until the flow is collected. flowOn moves the request, decryption and parsing
     * to Dispatchers.IO, while the collector stays on its own context.
     */
    suspend fun getChatMessages(): Flow<ResponseStatus> {
        return flow<ResponseBody> { emit(api.getDialog()) }
            .map { responseBody ->
                Log.i("GET_CHAT", "onResponse")
                Log.i("GET_CHAT", responseBody.toString())

                // string() reads the whole body and closes it, so the body can't be read a second
                // time after this.
                val encryptedBody = responseBody.string()
                val decryptedBody = ResponseDecryptor
                    .decryptResponse("GET_CHAT", encryptedBody)
                Log.i("GET_CHAT", "decrypted body received")

                // The Array<Chat> class tells parseResponse which type to build from the decrypted
                // text.
                parseResponse(decryptedBody, Array<Chat>::class.java)
            }
            .catchServerError(eventSender)
            .flowOn(Dispatchers.IO)
    }

    suspend fun sendMessage(message: String): Flow<ResponseStatus> {
        // Same pipeline as getChatMessages, except the request carries the message text.
        return flow<ResponseBody> { emit(api.sendMessage(message)) }
            .map { responseBody ->
                // the response also carries chat messages, parsed like in getChatMessages

                Log.i("SEND_MSG", "onResponse")
                Log.i("SEND_MSG", responseBody.toString())

                val encryptedBody = responseBody.string()
                val decryptedBody = ResponseDecryptor
                    .decryptResponse("SEND_MSG", encryptedBody)
                Log.i("SEND_MSG", "decrypted body received")

                parseResponse(decryptedBody, Array<Chat>::class.java)
            }
            .catchServerError(eventSender)
            .flowOn(Dispatchers.IO)
    }

}
