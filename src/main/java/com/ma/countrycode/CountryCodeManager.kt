/*
 * Fetches the location from the API, decrypts and parses the reply, and keeps the resulting
 * country code in the top-level mutable COUNTRY_CODE. getAndSaveCountryCode runs a flow in the
 * caller's scope and turns its outcome into a suspend result. parseResponse sorts the decrypted
 * text into Unauthorized, Success or Fail, and getType supplies the generic type Gson needs for a
 * Success of Location.
 */
package com.ma.countrycode

import android.util.Log
import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.ma.common.core.models.authorization.result.ResponseError
import com.ma.common.core.models.flow.ResponseStatus
import com.ma.common.network.catchServerError
import com.ma.common.network.network.APIRequest
import com.ma.common.network.network.ResponseDecryptor
import com.ma.metrics.EventSender
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

@Singleton
class CountryCodeManager @Inject constructor(
    val api: APIRequest,
    val eventSender: EventSender
) {

    /**
     * One Gson instance is reused by parseResponse for every deserialization.
     */
    private val gson: Gson = Gson()

    /**
     * Returns the current COUNTRY_CODE on any exception, Unauthorized or Fail, and the newly
     * received code on Success.
     */
    suspend fun getAndSaveCountryCode(lifecycleScope: CoroutineScope): String {
        return suspendCancellableCoroutine { continuation ->
            lifecycleScope.launch {
                // flowOn below moves this request and catchServerError onto IO, while map and
                // collect stay in lifecycleScope's context.
                flow { emit(api.getLocation()) }
                    .catchServerError(eventSender)
                    .flowOn(Dispatchers.IO)
                    .map {
                        val body = it.string()
                        // Decryption must happen first because parseResponse matches substrings of
                        // the plain JSON text.
                        val decryptedBody = ResponseDecryptor.decryptResponse(
                            "COUNTRY_CODE",
                            body
                        )
                        parseResponse(decryptedBody, Location::class.java)
                    }.catch {
                        Log.i("COUNTRY_CODE_INFO", "onFailure")
                        Log.i("COUNTRY_CODE_INFO", it.toString())
                        // An exception from the request, decryption or parsing keeps the current
                        // stored code.
                        continuation.resume(COUNTRY_CODE)
                    }.collect {
                        Log.i("COUNTRY_CODE_INFO", it.toString())
                        when (it) {
                            ResponseStatus.Unauthorized,
                            is ResponseStatus.Fail -> continuation.resume(COUNTRY_CODE)

                            is ResponseStatus.Success<*> -> {
                                // The cast holds because getType made Gson build Success with a
                                // Location argument; assigning COUNTRY_CODE changes it for every
                                // later reader.
                                COUNTRY_CODE = (it as ResponseStatus.Success<Location>).response.country_code
                                continuation.resume(COUNTRY_CODE)
                            }
                        }
                    }
            }
        }
    }

    /**
     * Order matters: a body with "status":200 must match before the plain "status" check or it
     * would parse as Fail. A body with neither, including an empty string, becomes Fail 404
     * carrying the body.
     */
    @VisibleForTesting
    internal fun parseResponse(
        decBody: String,
        clazz: Class<*>
    ): ResponseStatus {
        return when {
            // Checked first, so this error text wins even when a status field is present.
            decBody.contains("неверный account_id или token") -> {
                ResponseStatus.Unauthorized
            }

            decBody.contains("\"status\":200") -> {
                val type = getType(ResponseStatus.Success::class.java, clazz)
                gson.fromJson<ResponseStatus>(decBody, type)!!
            }

            decBody.contains("status") -> {
                gson.fromJson(decBody, ResponseStatus.Fail::class.java)
            }

            else -> {
                ResponseStatus.Fail(
                    status = 404, response = ResponseError(decBody)
                )
            }

        }
    }

    // Builds rawClass<parameterClass> so Gson can deserialize the generic response
    private fun getType(rawClass: Class<*>, parameterClass: Class<*>): Type {
        return object : ParameterizedType {
            override fun getActualTypeArguments(): Array<Type> {
                return arrayOf(parameterClass!!)
            }

            override fun getRawType(): Type {
                return rawClass!!
            }

            override fun getOwnerType(): Type? {
                // No owner type is needed for a top-level generic class.
                return null
            }
        }
    }

}

const val COUNTRY_CODE_DEFAULT = "RU"

/**
 * Shared process-wide and not persisted; it reverts to the default on restart.
 */
var COUNTRY_CODE = COUNTRY_CODE_DEFAULT
