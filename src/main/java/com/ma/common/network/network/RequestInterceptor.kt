/*
 * OkHttp interceptor that copies each outgoing request and adds identity headers to the copy.
 * Every value is read from ApplicationCallback at the time of each request, so a new token or
 * account id applies from the next call on.
 */
package com.ma.common.network.network

import com.ma.common.network.ApplicationCallback

import okhttp3.Interceptor
import okhttp3.Response

class RequestInterceptor(val application: ApplicationCallback) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder().apply {
                // addHeader appends, so a header of the same name already on the request would be
                // sent twice rather than replaced.
                addHeader( "User-Agent", getUserAgent())
                val id = getAccauntId()
                // AccountId is sent only when the id is not 0.
                if( id != 0){
                    addHeader("AccountId", getAccauntId().toString())
                }
                val token = getToken()
                // A blank token, including an empty one, leaves the Token header out.
                if (token.isNotBlank()) {
                    addHeader("Token", getToken())
                }
                addHeader("Language", getLanguage())
                addHeader("Locale", getLocale())
            }
                .build())
    }

    private fun getUserAgent():String {
        // For example, project P, version name 1.2, package a.b, version code 7 and API code 30
        // give "P/1.2 (a.b; build:7; 30)".
        return getProjectName() + "/" + getBuildNameVersion() + " (" + getPackageName() + "; " + getBuildCodeVersion() + "; " + getAndroidApiCode() + ")"
    }

    private fun getAccauntId(): Int {
        return application.accountId
    }


    /**
     * For example, language en with country US gives en_US, and an empty country gives en_.
     */
    private fun getLocale(): String {
        return application.locale.let {
            "${it.language}_${it.country}"
        }
    }

    private fun getLanguage(): String {
        return application.language
    }

    private fun getToken(): String {
        return application.token
    }

    private fun getPackageName(): String {
        return application.applicationId
    }

    private fun getProjectName(): String {
        return application.projectName
    }

    private fun getAndroidApiCode(): String {
        return application.apiCode
    }

    private fun getBuildCodeVersion(): String {
        return "build:${application.applicationVersionCode}"
    }

    private fun getBuildNameVersion(): String {
        return application.applicationVersionName
    }
}
