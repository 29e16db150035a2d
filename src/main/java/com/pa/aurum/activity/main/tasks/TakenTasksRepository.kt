/*
 * Reads every cached task from the local database as a flow and maps the rows to DTOs through the
 * wrapping flow. Errors pass through catchServerError with the event sender, and the query runs on
 * the IO dispatcher.
 */
package com.pa.aurum.activity.main.tasks

import android.util.Log
import com.ma.common.core.dto.FlowDTO
import com.ma.common.database.FlowDao
import com.ma.common.network.catchServerError
import com.ma.flow_feature.FlowMapper
import com.ma.metrics.EventSender
import com.pa.aurum.BaseRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class TakenTasksRepository @Inject constructor(
    private val dao: FlowDao,
    internal val mapper: FlowMapper,
    eventSender: EventSender
) : BaseRepository(eventSender) {

    /**
     * Each collection queries the DAO again and emits exactly one list, which may be empty.
     */
    fun getCachedTasks(): Flow<List<FlowDTO>> {
        return CachedTasksFlow(
            flow {
                Log.i("TAKEN_TASKS", "flow")
                val result = dao.getAll()
                Log.i("TAKEN_TASKS", "result size = ${result.size}")
                emit(result)
            },
            this
        )
            .catchServerError(eventSender)
            .flowOn(Dispatchers.IO)
    }
}
