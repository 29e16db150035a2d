/*
 * Supplies the home screen's task data as cold flows that only do their work when collected, and
 * then on the IO dispatcher. One flow reads active tasks from the local database and maps each row
 * to a DTO. The other fetches tasks from the network, decrypts the body and parses it into a
 * response status with the inherited parseResponse.
 */
package com.pa.aurum.activity.main.home

import android.util.Log
import com.ma.common.core.dto.FlowDTO
import com.ma.common.core.models.flow.ResponseStatus
import com.ma.common.database.FlowDao
import com.ma.common.database.model.StatusTaskDB
import com.ma.common.network.network.APIRequest
import com.ma.common.network.network.ResponseDecryptor
import com.ma.flow_feature.FlowMapper
import com.ma.metrics.EventSender
import com.pa.aurum.BaseRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class HomeRepository @Inject constructor(
    val mapper: FlowMapper,
    private val api: APIRequest,
    private val dao: FlowDao,
    eventSender: EventSender
): BaseRepository(eventSender) {

    /**
     * Emits one list holding every stored task with ACTIVE status, each converted by the mapper.
     */
    suspend fun getActiveJobs(): Flow<List<FlowDTO>> = flow {
        emit(
            dao.getByStatus(StatusTaskDB.ACTIVE)
        )
    }.map { list ->
        list.map { item -> mapper.mapToDTO(item) }
    }.flowOn(Dispatchers.IO)

    suspend fun getJobs(): Flow<ResponseStatus> = flow {
        emit(
            api.getJobs()
        )
    }.map { body ->
        Log.i("TASKS", "onResponse")
        Log.i("TASKS", body.toString())
        // Reads the raw body text, decrypts it, then parses it as an array of FlowDTO.
        body.string().let { responseBody ->
            ResponseDecryptor.decryptResponse(
                "TASKS",
                responseBody
            ).let { decryptedBody ->
                Log.i("TASKS", "decrypted body length = ${decryptedBody.length}")
                parseResponse(decryptedBody, Array<FlowDTO>::class.java).also { status ->
                    Log.i("TASKS", "parseFlowResponse = $status")
                    return@map status
                }
            }
        }
    }.flowOn(Dispatchers.IO)
}
