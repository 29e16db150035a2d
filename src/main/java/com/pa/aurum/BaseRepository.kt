/*
 * Maps a raw response body string to a ResponseStatus using ordered substring checks, with Gson
 * handling the JSON branches. handleNetworkError logs a message and reports it through the
 * injected EventSender.
 */
package com.pa.aurum

import android.util.Log
import com.google.gson.Gson
import com.ma.common.core.models.authorization.result.ResponseError
import com.ma.common.core.models.flow.ResponseStatus
import com.ma.metrics.EventSender
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import javax.inject.Inject

open class BaseRepository @Inject constructor(
    protected val eventSender: EventSender,
) {
    protected val gson = Gson()

    fun handleNetworkError(message:String){
        Log.e("handleNetworkError",message)
        eventSender.reportError(message, message)
    }

    fun parseResponse(decBody: String, clazz: Class<*>): ResponseStatus {
        return when {
            // Checked first, so this account_id/token error text yields Unauthorized even if the
            // body also holds a 200 status.
            decBody.contains("неверный account_id или token") -> {
                ResponseStatus.Unauthorized
            }

            // Matches only the compact form: {"status":200,...} parses as Success of clazz, but
            // "status": 200 with a space falls to the Fail branch.
            decBody.contains("\"status\":200") -> {
                val type = getType(ResponseStatus.Success::class.java, clazz)
                gson.fromJson(decBody, type)
            }
            // Any other body mentioning status is parsed as Fail.
            decBody.contains("status") -> {
                gson.fromJson(decBody, ResponseStatus.Fail::class.java)
            }
            else -> {
                // A body with no status field becomes a Fail with 404 that carries the raw text.
                ResponseStatus.Fail(
                    status = 404,
                    response = ResponseError(decBody)
                )
            }
        }
    }

    /**
     * Builds Success<clazz> at runtime so Gson parses the generic payload into clazz instead of
     * generic maps.
     */
    private fun getType(rawClass: Type, parameterClass: Type) =
        object : ParameterizedType {
            override fun getActualTypeArguments(): Array<Type> = arrayOf(parameterClass)

            override fun getRawType(): Type = rawClass

            override fun getOwnerType(): Type? = null
        }
}
