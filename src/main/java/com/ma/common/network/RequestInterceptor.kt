/*
 * OkHttp interceptor that rebuilds each outgoing request with identifying headers read from the
 * application callback, then passes it down the chain. User-Agent and Language are always added,
 * while AccountId and Token are added only when set.
 */
package com.ma.common.network

import com.ma.common.ApplicationCallback
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class RequestInterceptor(val application: ApplicationCallback) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder()
        newRequest.addHeader("User-Agent", getUserAgent())

        // An account id of 0 counts as no account, so the header is omitted.
        if(getAccauntId() != 0){
            newRequest.addHeader("AccountId", getAccauntId().toString())
        }
        // Empty or whitespace-only tokens are skipped.
        if(getToken().isNotBlank()){
            newRequest.addHeader("Token", getToken())
        }
        newRequest.addHeader("Language", getLanguage())

        // OkHttp requests are immutable, so the built copy is what continues down the chain.
        return chain.proceed(newRequest.build())
    }

    /**
     * For project Name, version name 1.2, package com.app, version code 12 and API code 30, this
     * yields "Name/1.2 (com.app; build:12; 30)".
     */
    private fun getUserAgent() =
        "${getProjectName()}/${getBuildNameVersion()} (${getPackageName()}; ${getBuildCodeVersion()}; ${getAndroidApiCode()})"

    private fun getLanguage() =
        application.getLanguage()

    private fun getToken(): String =
        application.getToken()

    private fun getAccauntId(): Int =
        application.getAccountId()

    private fun getPackageName(): String =
        application.getApplicationId()

    private fun getProjectName(): String =
        application.getProjectName()

    private fun getAndroidApiCode() = application.getApiCode()

    private fun getBuildCodeVersion(): String = "build:${application.getApplicationVersionCode()}"

    private fun getBuildNameVersion() = application.getApplicationVersionName()

}
