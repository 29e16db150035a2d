/*
 * Asks the server whether an app version may run and returns the answer as a flow. The response
 * body is read as a string, decrypted and sorted into a success or failure result. Server errors
 * go through catchServerError, and all upstream work runs on the IO dispatcher.
 */
package com.pa.aurum.activity.onboard.screens.splash

import android.util.Log
import com.ma.common.core.models.appVersion.VersionError
import com.ma.common.core.models.appVersion.VersionOperability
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

class SplashRepository @Inject constructor(
    private val api: APIRequest,
    eventSender: EventSender
) : BaseRepository(eventSender)  {

    /**
     * The flow is cold, so the request runs again for each collector and never before one
     * subscribes.
     */
    fun checkAppVersion(appVersion: String): Flow<VersionOperability> = flow {
        emit(api.versionOperability(appVersion))
    }
        .map {
            Log.i("APP_VERSION", "onResponse")
            val encryptedBody = it.string()
            val body = ResponseDecryptor.decryptResponse("AUTH", encryptedBody)
            Log.i("APP_VERSION",  "encrypted body = $encryptedBody")
            Log.i("APP_VERSION",  "decrypted body length = ${body.length}")
            parseResponse(body)
        }
        .catchServerError(eventSender)
        .flowOn(Dispatchers.IO)

    // A body without any status is treated as a 404 failure.
    private fun parseResponse(decBody: String): VersionOperability = when {
        // This check must come before the generic "status" check, which would otherwise turn a
        // {"status":200} body into Fail. It matches only with no space after the colon.
        decBody.contains("\"status\":200") -> gson.fromJson(decBody, VersionOperability.Success::class.java)
        decBody.contains("status") -> gson.fromJson(decBody, VersionOperability.Fail::class.java)
        else -> VersionOperability.Fail(VersionError(decBody), 404)
    }

    val appVersion: String
        get() = "2.7.1"
}
