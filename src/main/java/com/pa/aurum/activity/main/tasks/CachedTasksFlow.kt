/*
 * Presents a flow of database-row lists as a flow of DTO lists.
 */
package com.pa.aurum.activity.main.tasks

import com.ma.common.core.dto.FlowDTO
import com.ma.common.database.model.FlowDB
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CachedTasksFlow(
    private val source: Flow<List<FlowDB>>,
    private val repository: TakenTasksRepository
): Flow<List<FlowDTO>> {
    override suspend fun collect(collector: FlowCollector<List<FlowDTO>>) {
        // Each collect call subscribes to the source again, with a new converting collector.
        source.collect(CachedTasksCollector(collector, repository))
    }
}
