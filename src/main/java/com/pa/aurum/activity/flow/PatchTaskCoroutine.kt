/*
 * Patches one subtask of a job with an encrypted body built from the failure flag, the time and
 * the type, then passes the response stream through the view model's start, failure and status
 * handlers.
 */
package com.pa.aurum.activity.flow

import android.util.Log
import java.util.Date
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

suspend fun patchTaskCoroutine(
    taskFailed: Boolean,
    subTaskID: Int,
    viewModel: FlowViewModel,
    type: String,
    taskID: Int
) {
    // A failed task skips the start event and goes straight to the patch.
    if (!taskFailed)
        viewModel.eventSender.reportEvent("didStartTaskPart", mapOf("id" to subTaskID.toString()))
    // Current time in seconds
    val date = Date().time / 1000
    Log.i("FLOW_PATCH_TASK", "patch subtask id = " + subTaskID)
    viewModel.repository.patchJob(
        taskID.toString(), subTaskID.toString(),
        viewModel.getPatchBodyEncrypted(
            taskFailed, date, type
        ), viewModel.currentLocale
    )
        .onStart {
            patchTaskFlow(viewModel, this)
        }.catch { patchTaskOnFailure(viewModel, this, it) }
        .collect(PatchTaskStatusCollector(viewModel))
}
