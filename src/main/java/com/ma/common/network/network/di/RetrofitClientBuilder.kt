/*
 * Builds a Retrofit instance for a given base URL. The instance is backed by an OkHttp client
 * limited to TLS 1.2 with a fixed cipher list, and it uses fixed timeouts. A RequestInterceptor
 * receives the injected ApplicationCallback, and responses go through a lenient Gson converter.
 * Every getClient call builds a new OkHttpClient, so services created from separate calls share no
 * connection pool.
 */
package com.ma.common.network.network.di

import com.google.gson.GsonBuilder
import com.ma.common.network.ApplicationCallback
import com.ma.common.network.network.RequestInterceptor
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClientBuilder @Inject constructor(
    val application: ApplicationCallback
) {
    fun getClient(baseUrl: String): Retrofit {
        // Only TLS 1.2 with these suites is offered, so a server that supports neither fails the
        // handshake. The spec list holds no cleartext spec, which means plain http base URLs are
        // refused.
        val modernTls: ConnectionSpec =
            ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                .supportsTlsExtensions(true)
                .tlsVersions(TlsVersion.TLS_1_2)
                .cipherSuites(
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                    CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_DHE_DSS_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA
                )
                .build()

        // Lenient mode lets Gson accept JSON with minor syntax deviations, such as unquoted names,
        // instead of throwing.
        val gson = GsonBuilder().setLenient().create()

        // A network interceptor sees each request as it goes on the wire, including redirects.
        // Reads may take 30 seconds, while connecting and writing are cut off at 20.
        val httpClient = OkHttpClient.Builder()
            .connectionSpecs(Collections.singletonList(modernTls))
            .connectTimeout(20L, TimeUnit.SECONDS)
            .writeTimeout(20L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .addNetworkInterceptor(RequestInterceptor(application))

        val logging = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
        // Add [logging] to you [httpClient]
        httpClient.addInterceptor(logging)

        // Retrofit throws at build time unless baseUrl ends with a slash.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient.build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        return retrofit
    }
}
