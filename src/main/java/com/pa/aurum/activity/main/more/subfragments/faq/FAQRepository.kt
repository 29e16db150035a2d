/*
 * Builds a cold flow that fetches the FAQ, decrypts the response body, classifies it as a
 * FaqStatus and stores that result in this singleton's cache with the locale it was loaded for.
 * Nothing is requested until the returned flow is collected. The request, decryption and parsing
 * run on the IO dispatcher, and errors from upstream pass through catchServerError. A Fail result
 * is also reported to handleNetworkError before it is cached.
 */
package com.pa.aurum.activity.main.more.subfragments.faq

import android.util.Log
import com.ma.common.core.models.authorization.result.ResponseError
import com.ma.common.core.models.faq.FaqStatus
import com.ma.common.network.catchServerError
import com.ma.common.network.network.APIRequest
import com.ma.common.network.network.ResponseDecryptor
import com.ma.metrics.EventSender
import com.pa.aurum.BaseRepository
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

@Singleton
class FAQRepository @Inject constructor(
    private val api: APIRequest,
    eventSender: EventSender
) : BaseRepository(eventSender) {

    /**
     * Non-null only while cache holds a Success loaded for this locale; any other parsed outcome
     * resets it to null.
     */
    var cachedLocale: Locale? = null
        private set

    var cache: FaqStatus? = null
        private set


    suspend fun getFaq(locale: Locale): Flow<FaqStatus> {
        val flow = flow{
            val response = api.getFaq()
            emit(response)
        }.map { body ->

            Log.i("FAQ", "onResponse")
            Log.i("FAQ", body.toString())
            val encBody = body.string()


            val decBody = ResponseDecryptor.decryptResponse("FAQ", encBody)
            Log.i("FAQ", "decrypted body length = ${decBody.length}")



                val faqStatus = parseFlowResponse(decBody)

                if (faqStatus is FaqStatus.Fail) {
                    handleNetworkError(faqStatus.response.message)
                }

                // Every parsed outcome, including Fail and Unauthorized, replaces the cache; the
                // locale is kept only with a loaded list, so a failed load is retried.
                cache = faqStatus
                cachedLocale = if (faqStatus is FaqStatus.Success) locale else null
            faqStatus
        }

       return flow.catchServerError(eventSender).flowOn(Dispatchers.IO)
    }


    // The server signals an invalid session with this plain-text message instead of a status code
    private fun parseFlowResponse(decBody: String): FaqStatus {
        // Checks run in this order, so a body with both the unauthorized message and a status is
        // treated as Unauthorized. For example, {"status":500} is parsed into Fail by gson. A body
        // with no "status" text becomes a Fail carrying the raw text and 404. The 200 match is
        // exact text, so a space after the colon is not treated as success.
        return when {
            "неверный account_id или token" in decBody -> FaqStatus.Unauthorized
            "\"status\":200" in decBody -> gson.fromJson(decBody, FaqStatus.Success::class.java)
            "status" in decBody -> gson.fromJson(decBody, FaqStatus.Fail::class.java)
            else -> FaqStatus.Fail(ResponseError(decBody),404)
        }
    }

}
