/*
 * Wraps three job endpoints of App.aurumApi as cold Flows. Each one fetches a raw response,
 * decrypts its body text, sorts it into a FlowResponseStatus and reports any failure to
 * handleNetworkError before emitting it. Every pipeline ends with catchServerError and then
 * flowOn(Dispatchers.IO), so the request, decryption and parsing run on the IO dispatcher while
 * the collector keeps its own context. The companion's Gson instance is the only shared state, and
 * no request is sent until a caller collects.
 */
package com.pa.aurum.activity.main.flow

import android.util.Log
import com.google.gson.Gson
import com.ma.common.catchServerError
import com.ma.common.network.ResponseDecryptor
import com.ma.common.network.models.authorization.result.ResponseError
import com.ma.common.network.models.flow.FlowResponseStatus
import com.pa.aurum.App
import com.pa.aurum.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class FlowRepository : BaseRepository() {

    companion object {

        /**
         * One Gson instance is reused by parseFlowResponse for all three endpoints.
         */
        private val gson = Gson()

        suspend fun startJob(taskId: String): Flow<FlowResponseStatus> {
            // The API call is deferred until collection, so each new collect sends the request
            // again.
            return flow { emit(App.aurumApi.startJob(taskId)) }
                .map {
                    Log.i("FLOW_START_JOB", "onResponse")
                    Log.i("FLOW_START_JOB", it.toString())
                    val body = it.string()
                    val decBody = ResponseDecryptor.decryptResponse("FLOW", body)

                    Log.i("FLOW_START_JOB", "decrypted body length = ${decBody.length}")

                    val flowResponse = parseFlowResponse(decBody)

                    // A Fail is still emitted after handleNetworkError runs, so collectors receive
                    // the failure status as well.
                    if (flowResponse is FlowResponseStatus.Fail) {
                        handleNetworkError(flowResponse.response.message)
                    }

                    flowResponse
                }
                .catchServerError()
                .flowOn(Dispatchers.IO)
        }

        fun patchJob(
            id: String,
            subId: String,
            timeBody: String
        ): Flow<FlowResponseStatus> {
            return flow { emit(App.aurumApi.patchJob(id, subId, timeBody)) }
                .map {
                    Log.i("FLOW_PATCH_TASK", "onResponse")
                    Log.i("FLOW_PATCH_TASK", it.toString())
                    val body = it.string()
                    val decBody = ResponseDecryptor.decryptResponse("FLOW_PATCH_TASK", body)

                    Log.i("FLOW_PATCH_TASK", "decrypted body length = ${decBody.length}")

                    val flowResponse = parseFlowResponse(decBody)

                    if (flowResponse is FlowResponseStatus.Fail) {
                        handleNetworkError(flowResponse.response.message)
                    }

                    flowResponse
                }
                .catchServerError()
                .flowOn(Dispatchers.IO)
        }

        fun getJobsInfo(taskId: String): Flow<FlowResponseStatus> {
            return flow { emit(App.aurumApi.getJobsInfo(taskId)) }
                .map {
                    Log.i("FLOW_JOB_INFO", "onResponse")
                    Log.i("FLOW_JOB_INFO", it.toString())
                    val body = it.string()
                    val decBody = ResponseDecryptor.decryptResponse("FLOW_PATCH_TASK", body)

                    Log.i("FLOW_JOB_INFO", "decrypted body length = ${decBody.length}")

                    val flowResponse = parseFlowResponse(decBody)

                    if (flowResponse is FlowResponseStatus.Fail) {
                        handleNetworkError(flowResponse.response.message)
                    }

                    flowResponse
                }
                .catchServerError()
                .flowOn(Dispatchers.IO)
        }

        /**
         * Sorts the body by plain substring checks, not by parsing it first, so branch order
         * matters. For example, {"status":200,...} becomes Success, {"status":401,...} becomes a
         * Gson-built Fail, and {"status": 200} with a space after the colon also falls through to
         * Fail.
         */
        private fun parseFlowResponse(decBody: String): FlowResponseStatus {
            return when {
                decBody.contains("\"status\":200") -> {
                    gson.fromJson(
                        decBody,
                        FlowResponseStatus.Success::class.java
                    )
                }
                // This matches "status" anywhere in the text, including inside a value.
                decBody.contains("status") -> {
                    gson.fromJson(
                        decBody,
                        FlowResponseStatus.Fail::class.java
                    )
                }
                else -> {
                    // Text with no "status" at all is wrapped whole in a ResponseError, with the
                    // code fixed at 404.
                    FlowResponseStatus.Fail(
                        ResponseError(decBody),
                        404
                    )
                }
            }
        }
    }
}
