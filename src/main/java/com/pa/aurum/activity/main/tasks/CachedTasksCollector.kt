/*
 * Wraps a collector of DTO lists so it can accept lists of database rows instead.
 */
package com.pa.aurum.activity.main.tasks

import com.ma.common.core.dto.FlowDTO
import com.ma.common.database.model.FlowDB
import kotlinx.coroutines.flow.FlowCollector

class CachedTasksCollector(
    private val collector: FlowCollector<List<FlowDTO>>,
    private val repository: TakenTasksRepository
) : FlowCollector<List<FlowDB>> {

    override suspend fun emit(value: List<FlowDB>) {
        // Each emitted list is mapped row by row with the repository's mapper, which keeps the
        // order.
        collector.emit(value.map(repository.mapper::mapToDTO))
    }
}
