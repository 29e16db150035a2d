/*
 * Fetches the current Firebase messaging token and sends it to the server.
 * updatePushTokenImmediately calls loadCurrentPushToken, and its completion listener hands the
 * token to sendPushToken. sendPushToken turns the token into PushTokenModel JSON, encrypts it and
 * posts it through the api on the IO dispatcher. A failed fetch and a failed upload both end in
 * log lines.
 */
package com.pa.aurum.pushToken

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.ma.common.core.decrypt.base.EncryptionUseCase
import com.ma.common.network.catchServerError
import com.ma.common.network.network.APIRequest
import com.ma.common.network.network.ResponseDecryptor
import com.ma.metrics.EventSender
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class PushTokenManager @Inject constructor(
    val api: APIRequest,
    private val eventSender: EventSender
) {

    /**
     * Nothing in this class cancels this scope, so each upload started by sendPushToken runs until
     * it finishes or fails.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    fun updatePushTokenImmediately() {
        Log.i("PUSH_TOKEN", "updatePushTokenImmediately")
        loadCurrentPushToken()
    }

    private fun loadCurrentPushToken() {
        Log.i("PUSH_TOKEN", "loadCurrentPushToken")
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("PUSH_TOKEN", "Fetching FCM registration token failed", task.exception)
                return@OnCompleteListener
            }

            // Получаем новый токен
            val token = task.result
            Log.w("PUSH_TOKEN", "task.isSuccessful")
            // The !! assumes that a successful task has a token; a null result would throw inside
            // this listener.
            sendPushToken(token!!)
        })
    }

    private fun sendPushToken(token: String) {
        Log.w("PUSH_TOKEN", "sendPushToken")
        scope.launch(Dispatchers.IO) {
            // encrypt body
            val model = PushTokenModel(token = token)
            val gson = Gson()
            val modelJson = gson.toJson(model)
            val encryptedRequestBody: String =
                EncryptionUseCase.execute(modelJson).replace("\n", "")
            Log.w("PUSH_TOKEN", "encryptedRequestBody")

            flow {
                // The flow is cold, so the request only runs when collect() below starts it.
                emit(api.pushToken(encryptedRequestBody))
            }.map { body ->
                Log.i("PUSH_TOKEN", "onResponse")
                Log.i("PUSH_TOKEN", body.toString())
                // The response is decrypted only so that its length can be logged; nothing else
                // uses it.
                Log.i("PUSH_TOKEN", "decrypted body length = ${ResponseDecryptor.decryptResponse("PUSH_TOKEN", body.string()).length}")
            }.catchServerError(eventSender).catch { ex ->
                Log.i("PUSH_TOKEN", "onFailure")
                // This catch comes after catchServerError, so it only receives the errors that
                // catchServerError lets through.
                Log.i("PUSH_TOKEN", ex.toString())
            }.collect()
        }
    }
}
