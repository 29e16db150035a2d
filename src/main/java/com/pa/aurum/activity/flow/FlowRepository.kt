/*
 * Fetches, starts and patches a task's flow on the server, and saves and reads tasks in the local
 * database, returning results as ResponseStatus values that carry a FlowDTO. Each network method
 * builds a cold Flow with the same chain: emit the raw API body, decrypt it, parse it as FlowAPI,
 * add an alternate-store entry for APPGALLERY or RUSTORE flows, then map it to a DTO using the
 * caller's locale. Fail results go to handleNetworkError and are passed on unchanged.
 * catchServerError and flowOn(Dispatchers.IO) wrap every chain, so the request and the mapping run
 * on the IO dispatcher rather than the collector's. Within this class, needToUpdateUserBalance can
 * only change from false to true.
 */
package com.pa.aurum.activity.flow

import android.content.res.Resources
import android.util.Log
import com.ma.common.core.dto.FlowDTO
import com.ma.common.core.models.flow.ResponseStatus
import com.ma.common.database.FlowDao
import com.ma.common.database.model.FlowDB
import com.ma.common.network.catchServerError
import com.ma.common.network.model.FlowAPI
import com.ma.common.network.network.APIRequest
import com.ma.common.network.network.ResponseDecryptor
import com.ma.flow_feature.FlowMapper
import com.ma.metrics.EventSender
import com.pa.aurum.BaseRepository
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class FlowRepository @Inject constructor(
    private val dao : FlowDao,
    internal val mapper : FlowMapper,
    private val api : APIRequest,
    internal val resources: Resources,
    eventSender: EventSender
) : BaseRepository(eventSender) {

    suspend fun saveTaskInDB(flow: FlowDTO){
        Log.wtf("WTF", "saveTaskInDB")
        // The DTO is converted straight into its database row; how an existing row with the same
        // id is handled depends on FlowDao.insert.
        val jobDB = FlowDB(flow)
        dao.insert(jobDB)
    }

    suspend fun getJobFromDB(taskId : Int, currentLocale: Locale): FlowDTO? {
        // Returns null when the DAO has no row for taskId; otherwise it returns the row mapped
        // back to a DTO.
        return dao.getById(taskId)?.let {
            mapper.mapToDTO(it).apply {
                ResponseStatus.Success(202, this)
            }
        }
    }

    fun getJobsInfo(
        taskId : Int, currentLocale : Locale
    ): Flow<ResponseStatus> = (
        flow {
            // The request runs only when the flow is collected, and each new collection sends it
            // again.
            emit(api.getJobsInfo(taskId.toString()))
        }.map {
            Log.i("FLOW_JOB_INFO", "onResponse")
            Log.i("FLOW_JOB_INFO", it.toString())
            val plainText = ResponseDecryptor.decryptResponse("FLOW_JOB_INFO", it.string())
            Log.i("FLOW_JOB_INFO", "decrypted body length = ${plainText.length}")
            // parseResponse comes from BaseRepository and yields one of three cases; every branch
            // returns a ResponseStatus, so map emits exactly one value per response.
            when(val response = parseResponse(plainText, FlowAPI::class.java)) {
                is ResponseStatus.Fail -> {
                    handleNetworkError(response.response.message)
                    response
                }
                is ResponseStatus.Success<*> -> {
                    // This cast relies on parseResponse having been given FlowAPI::class.java, so
                    // a Success body is expected to be a FlowAPI.
                    val apiFlow = response.response as FlowAPI
                    // The Huawei check runs first, so a flow that matches both checks gets only
                    // the APPGALLERY entry.
                    if(apiFlow.isHuaweiFlow()) {
                        apiFlow.addAltstoreFlow(resources, "APPGALLERY")
                    }
                    else if(apiFlow.isRuStoreFlow()) {
                        apiFlow.addAltstoreFlow(resources, "RUSTORE")
                    }
                    val flow = mapper.mapToDTO(apiFlow, currentLocale)

                    // Keeps the server's status code but replaces the raw API body with the mapped
                    // DTO.
                    ResponseStatus.Success(response.status, flow)
                }
                // Unauthorized is returned without calling handleNetworkError, unlike Fail.
                ResponseStatus.Unauthorized -> { response }
            }
        }
    ).catchServerError(eventSender).flowOn(Dispatchers.IO)

    /**
     * Follows the same decrypt, parse, alternate-store and mapping steps as getJobsInfo, but the
     * task id is sent as a string and the decryptor tag is "FLOW".
     */
    fun startJob(
        taskId : String,
        currentLocale: Locale
    ): Flow<ResponseStatus> = (
        flow {
            emit(api.startJob(taskId))
        }.map {
            Log.i("FLOW_START_JOB", "onResponse")
            Log.i("FLOW_START_JOB", it.toString())
            val plainText = ResponseDecryptor.decryptResponse("FLOW", it.string())
            Log.i("FLOW_START_JOB", "decrypted body length = ${plainText.length}")

            when(val response = parseResponse(plainText, FlowAPI::class.java)) {
                is ResponseStatus.Fail -> {
                    handleNetworkError(response.response.message)
                    response
                }
                is ResponseStatus.Success<*> -> {
                    val apiFlow = response.response as FlowAPI
                    if(apiFlow.isHuaweiFlow()) {
                        apiFlow.addAltstoreFlow(resources, "APPGALLERY")
                    }
                    else if(apiFlow.isRuStoreFlow()) {
                        apiFlow.addAltstoreFlow(resources, "RUSTORE")
                    }
                    val flow = mapper.mapToDTO(apiFlow, currentLocale)
                    ResponseStatus.Success(response.status, flow)
                }
                ResponseStatus.Unauthorized -> { response }
            }
        }
    ).catchServerError(eventSender).flowOn(Dispatchers.IO)

    /**
     * Only set here; the balance itself is refreshed by UserBalanceManager.
     */
    var needToUpdateUserBalance = false
        private set

    /**
     * This is the only way to change the flag outside the class, and nothing here resets it to
     * false.
     */
    fun setNeedToUpdateUserBalance() {
        needToUpdateUserBalance = true
    }

    /**
     * body has one entry whose key is the encrypted patch JSON; that key is what patchJob sends.
     */
    fun patchTask(
        taskId: Int,
        subTaskId: Int,
        body: HashMap<String, Boolean>,
        currentLocale: Locale = Locale.getDefault()
    ): Flow<ResponseStatus> = patchJob(taskId.toString(), subTaskId.toString(), body.keys.first(), currentLocale)

    /**
     * timeBody is sent to the API exactly as given; when called from patchTask, it is the single
     * key of the caller's map.
     */
    fun patchJob(
        id: String,
        subId: String,
        timeBody : String,
        currentLocale: Locale
    ): Flow<ResponseStatus> = (
        flow {
          // id and subId are passed as strings, in the same order in which patchTask converts
          // taskId and subTaskId.
          emit(api.patchJob(id, subId, timeBody))
        }.map {
            Log.i("FLOW_PATCH_TASK", "onResponse")
            Log.i("FLOW_PATCH_TASK", it.toString())
            val plainText = ResponseDecryptor.decryptResponse("FLOW_PATCH_TASK", it.string())
            Log.i("FLOW_PATCH_TASK", "decrypted body length = ${plainText.length}")

            when(val response = parseResponse(plainText, FlowAPI::class.java)) {
                is ResponseStatus.Fail -> {
                    handleNetworkError(response.response.message)
                    response
                }
                is ResponseStatus.Success<*> -> {
                    val apiFlow = response.response as FlowAPI
                    if(apiFlow.isHuaweiFlow()) {
                        apiFlow.addAltstoreFlow(resources, "APPGALLERY")
                    }
                    else if(apiFlow.isRuStoreFlow()) {
                        apiFlow.addAltstoreFlow(resources, "RUSTORE")
                    }
                    // The response to a patch is mapped into a full flow DTO, just like the
                    // responses from getJobsInfo and startJob.
                    val flow = mapper.mapToDTO(apiFlow, currentLocale)
                    ResponseStatus.Success(response.status, flow)
                }
                ResponseStatus.Unauthorized -> { response }
            }
        }
    ).catchServerError(eventSender).flowOn(Dispatchers.IO)
}
