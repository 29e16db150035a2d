/*
 * Converts task flows between the network model (Flow with Subtasks) and the app model (FlowMapped
 * with SubtasksMapped). Flow fields are copied one to one in both directions, and only the subtask
 * lists need real translation. Going to the app model, each subtask's string type picks a
 * SubtasksMapped variant and fills its action from the source. Going back, each SubtasksMapped is
 * flattened into a Subtasks. A round trip drops subtasks of unrecognised type and resets isOption
 * to false.
 */
package com.ma.common

import com.ma.common.network.models.flow.Flow
import com.ma.common.network.models.flow.SubtaskType
import com.ma.common.network.models.flow.Subtasks
import com.ma.common.network.models.flow.mapped.FlowMapped
import com.ma.common.network.models.flow.mapped.SubtasksMapped

class Mapper {
    companion object {
        fun mappedFlowToFlow(flow: FlowMapped): Flow {
            return Flow(
                id = flow.id,
                title = flow.title,
                description = flow.description,
                imageUrl = flow.imageUrl,
                coinCount = flow.coinCount,
                isImportant = flow.isImportant,
                lastUpdate = flow.lastUpdate,
                subtasks = mapListToUnrefactoredList(flow.subtasksMapped),
                statusTask = flow.statusTask
            )
        }

        /**
         * Keeps the input order and produces exactly one Subtasks per element.
         */
        fun mapListToUnrefactoredList(subtasks: ArrayList<SubtasksMapped>): ArrayList<Subtasks> {
            val subtaskList = ArrayList<Subtasks>()
            subtasks.forEach { subtask ->
                subtaskList.add(mapSubtaskToUnrefactored(subtask))
            }
            return subtaskList
        }

        fun mapSubtaskToUnrefactored(data: SubtasksMapped): Subtasks {
            // isOption is always written as false whatever the source held. The type is stored
            // back as its string form via data.type.type.
            return Subtasks(
                id = data.id,
                type = data.type.type,
                title = data.title,
                isOption = false,
                rewardAsIcon = data.rewardAsIcon,
                deadlineTime = data.deadlineTime,
                startTime = data.startTime,
                endTime = data.endTime,
                isCompleted = data.isCompleted,
                isFailed = data.isFailed,
                description = data.description,
                data = data.data
            )
        }

        fun flowToFlowMapped(flow: Flow, taskHelperImpl: TaskHelperImpl): FlowMapped {
            return FlowMapped(
                id = flow.id,
                title = flow.title,
                description = flow.description,
                imageUrl = flow.imageUrl,
                coinCount = flow.coinCount,
                isImportant = flow.isImportant,
                lastUpdate = flow.lastUpdate,
                subtasksMapped = mapToRefactored(flow.subtasks ?: arrayListOf(), taskHelperImpl),
                statusTask = flow.statusTask
            )
        }

         /**
          * Dispatches on the raw type string. A subtask whose type matches none of the six
          * branches is skipped with no error. An action is assigned only when the source value is
          * non-null; otherwise the variant keeps whatever its constructor set.
          */
         fun mapToRefactored(subtasks: ArrayList<Subtasks>, taskHelperImpl: TaskHelperImpl): ArrayList<SubtasksMapped> {

            val taskList = arrayListOf<SubtasksMapped>()

            subtasks.forEach { subtask ->
                when (subtask.type) {

                    SubtaskType.OPEN_URL.type -> {
                        val subtaskMapped = SubtasksMapped.OPEN_URL(subtask, taskHelperImpl)
                        // For OPEN_URL the action is the link taken from the subtask data.
                        subtask.data?.link?.let { link -> subtaskMapped.action = link }
                        taskList.add(subtaskMapped)
                    }

                    SubtaskType.COPY_REQUEST.type -> {
                        val subtaskMapped = SubtasksMapped.COPY_REQUEST(subtask, taskHelperImpl)
                        // Takes the first description entry whose type is "searchRequest" and uses
                        // its text. If there is no such entry, or its text is null, no action is
                        // set.
                        subtask.description.find { it.type == "searchRequest" }?.data?.text?.let { searchRequest ->
                            subtaskMapped.action = searchRequest
                        }
                        taskList.add(subtaskMapped)
                    }

                    SubtaskType.INSTALL.type -> {
                        val subtaskMapped = SubtasksMapped.INSTALL(subtask, taskHelperImpl)
                        subtask.data?.link?.let { link -> subtaskMapped.action = link }
                        taskList.add(subtaskMapped)
                    }

                    SubtaskType.RUN.type -> {
                        val subtaskMapped = SubtasksMapped.RUN(subtask, taskHelperImpl)
                        // RUN uses the package name as its action, as KEEP does below.
                        subtask.data?.packageName?.let { packageName -> subtaskMapped.action = packageName }
                        taskList.add(subtaskMapped)
                    }

                    SubtaskType.KEEP.type -> {
                        val subtaskMapped = SubtasksMapped.KEEP(subtask, taskHelperImpl)
                        subtask.data?.packageName?.let { packageName -> subtaskMapped.action = packageName }
                        taskList.add(subtaskMapped)
                    }

                    SubtaskType.REWARD.type -> {
                        // REWARD has no action assigned.
                        taskList.add(SubtasksMapped.REWARD(subtask, taskHelperImpl))
                    }
                }
            }
            return taskList
        }
    }
}
