/*
 * Fetches marathon status from the API and turns the encrypted reply into a Success or Fail value.
 * getMarathonInfo emits one API result, decrypts its body with ResponseDecryptor, parses it with
 * parseMarathonResponse and runs on the IO dispatcher. Fail results go through handleNetworkError
 * but are still emitted.
 */
package com.pa.aurum.activity.main

import android.util.Log
import com.google.gson.Gson
import com.ma.common.catchServerError
import com.ma.common.network.ResponseDecryptor
import com.ma.common.network.models.authorization.result.ResponseError
import com.ma.common.network.models.marathon.MarathonStatus
import com.pa.aurum.App
import com.pa.aurum.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class MainActivityRepository : BaseRepository() {

    companion object {

        private val gson = Gson()

        suspend fun getMarathonInfo(): Flow<MarathonStatus> {
            return flow {
                emit(App.aurumApi.getMarathonInfo())
            }.map { result ->
                Log.i("MARATHON_INFO", "onResponse")
                Log.i("MARATHON_INFO", result.toString())
                val body = result.string()
                val decBody =
                    ResponseDecryptor.decryptResponse("HISTORY", body)
                Log.i("MARATHON_INFO", "decrypted body length = ${decBody.length}")

                val response = parseMarathonResponse(decBody)
                // The error handling only has side effects; the Fail value still reaches
                // collectors.
                if (response is MarathonStatus.Fail) {
                    handleNetworkError(response.response.message)
                }

                response
            }.catchServerError().flowOn(Dispatchers.IO)
        }

        private fun parseMarathonResponse(decBody: String): MarathonStatus {

            return when {
                // The check is a plain substring match, so {"status": 200} with a space fails it
                // and is parsed as Fail.
                decBody.contains("\"status\":200") -> {
                    gson.fromJson(decBody, MarathonStatus.Success::class.java)
                }
                decBody.contains("status") -> {
                    gson.fromJson(decBody, MarathonStatus.Fail::class.java)
                }
                else -> {
                    // A body with no "status" text becomes a Fail carrying the whole decrypted
                    // text, with code 404.
                    val responseError = ResponseError(decBody)
                    MarathonStatus.Fail(responseError, statusCode = 404)
                }
            }
        }

    }
}
