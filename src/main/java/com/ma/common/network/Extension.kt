/*
 * Adds a Flow operator that reports four known failure types through an EventSender with a short
 * label, then rethrows every caught error so downstream collectors still see it.
 */
package com.ma.common.network

import com.ma.common.network.network.DecryptIllegalException
import com.ma.metrics.EventSender
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import retrofit2.HttpException

fun <T> Flow<T>.catchServerError(sender: EventSender): Flow<T> = this.catch { e ->
    when (e) {
        is HttpException -> sender.reportError("http_exception\n" + e.response() + "\n", error = e)
        is SocketTimeoutException -> sender.reportError("server_timeout\n", error = e)
        is DecryptIllegalException -> sender.reportError("bad_request", error = e)
        is UnknownHostException -> sender.reportError("Unknown_host", error = e)
    }
    // Other exception types reach this line without a report.
    throw e
}
