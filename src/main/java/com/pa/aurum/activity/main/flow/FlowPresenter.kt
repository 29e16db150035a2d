/*
 * Drives a task flow against FlowRepository. startJob, patchTask and taskInfo each launch a
 * coroutine in the inherited scope, collect the repository's status flow, and send the results to
 * two optional listeners. The view listener gets loading, connection and error states, while the
 * data listener gets the Flow returned on success. Both listeners are nullable fields set by the
 * register methods, so results arriving before registration or after unregistering are dropped
 * through the safe calls.
 */
package com.pa.aurum.activity.main.flow

import android.content.Context
import android.util.Log
import com.ma.common.domain.base.EncryptionUseCase
import com.ma.common.network.models.flow.Flow
import com.ma.common.network.models.flow.FlowResponseStatus
import com.ma.common.network.models.flow.SubtaskType
import com.pa.aurum.BasePresenter
import com.pa.aurum.EventSender
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart

class FlowPresenter() : BasePresenter() {

    /**
     * checkAppInstall takes its own parameter with this name, which shadows this field.
     */
    var currentTask = Flow()
    private var view: FlowView? = null
    private var data: FlowData? = null

    fun registerListener(view: FlowView) {
        this.view = view
    }

    fun registerDataListener(data: FlowData) {
        this.data = data
    }

    /**
     * Only the view is cleared; the data listener stays held and still receives successful
     * results.
     */
    fun unregisterListener() {
        view = null
    }

    interface FlowView {
        fun showErrorMsg(error: FlowResponseStatus.Fail)
        fun showLoadingState()
        fun showNoInternetConnectionState()
        fun showServerErrorState()
    }

    interface FlowData {
        fun setNewFlow(flow: Flow)
        fun startJob(flow: Flow)
    }

    /**
     * Fail goes to showErrorMsg and Success to data.startJob; any other status is ignored. The
     * catch shows the no-internet state for every exception thrown upstream, whatever its cause.
     */
    fun startJob(taskID: Int) {
        scope.launch {
            FlowRepository.startJob(taskID.toString())
                .onStart {
                    view?.showLoadingState()
                }
                .catch { e ->
                    Log.i("FLOW_START_JOB", "onFailure")
                    Log.i("FLOW_START_JOB", e.toString())
                    view?.showNoInternetConnectionState()
                }
                .collect { status ->
                    if (status is FlowResponseStatus.Fail) {
                        view?.showErrorMsg(status)
                    } else if (status is FlowResponseStatus.Success) {
                        data?.startJob(status.response)
                    }
                }
        }
    }

    /**
     * Uses the first subtask whose type equals SubtaskType.RUN.type. The result stays false when
     * subtasks is null or no RUN subtask exists. A null packageName is passed on as the text
     * "null".
     */
    private fun checkAppInstall(context: Context, currentTask: Flow): Boolean {
        var isAppInstall = false
        currentTask.subtasks?.let { it ->
            val runTask = it.find { subtask ->
                subtask.type == SubtaskType.RUN.type
            }
            runTask?.let {
                isAppInstall =
                    TaskHelper.hasAppInstalled(it.data?.packageName.toString(), context)
            }
        }
        return isAppInstall
    }

    fun patchTask(type: String, subTaskID: Int, taskID: Int, taskFailed: Boolean = false) {
        scope.launch {
            // Failed parts skip the analytics event but are still patched.
            if (!taskFailed) {
                EventSender.yaEvent(
                    "didStartTaskPart",
                    mapOf("id" to subTaskID.toString())
                )
            }
            // Unix time in seconds
            val endTimestamp: Long = Date().time / 1000

            Log.i("FLOW_PATCH_TASK", "patch subtask id = $subTaskID")
            // The body is built before the request starts, for example type "start" with timestamp
            // 1000 gives {"startTime":1000} before encryption.
            val body = getPatchBodyEncrypted(taskFailed, endTimestamp, type)
            FlowRepository.patchJob(taskID.toString(), subTaskID.toString(), body)
                .onStart {
                    view?.showLoadingState()
                }
                .catch { e ->
                    Log.i("FLOW_PATCH_TASK", "onFailure")
                    Log.i("FLOW_PATCH_TASK", e.toString())
                    view?.showNoInternetConnectionState()
                }
                .collect { status ->
                    if (status is FlowResponseStatus.Fail) {
                        view?.showErrorMsg(status)
                    }
                    // A successful patch replaces the listener's flow with the server's updated
                    // one.
                    if (status is FlowResponseStatus.Success) {
                        data?.setNewFlow(status.response)
                    }
                }
        }
    }

    /**
     * Has the same loading, error and success handling as patchTask, but only reads the job.
     */
    fun taskInfo(taskID: Int) {
        scope.launch {
            FlowRepository.getJobsInfo(taskID.toString())
                .onStart {
                    view?.showLoadingState()
                }
                .catch { e ->
                    Log.i("FLOW_JOB_INFO", "onFailure")
                    Log.i("FLOW_JOB_INFO", e.toString())
                    view?.showNoInternetConnectionState()
                }
                .collect { status ->
                    if (status is FlowResponseStatus.Fail) {
                        view?.showErrorMsg(status)
                    }
                    if (status is FlowResponseStatus.Success) {
                        data?.setNewFlow(status.response)
                    }
                }
        }
    }

    internal fun getPatchBodyEncrypted(
        taskFailed: Boolean,
        endTimestamp: Long,
        type: String
    ): String {
        // A failed task ignores type and always sends the key endTime.
        return if (taskFailed) {
            Log.i("FLOW_PATCH_TASK","request body = {\"endTime\":$endTimestamp}")
            // Newlines are removed from the encrypted output so that the body is a single line.
            EncryptionUseCase.execute("{\"endTime\":$endTimestamp}").replace("\n", "")
        } else {
            Log.i("FLOW_PATCH_TASK","request body = {\"${type}Time\":$endTimestamp}")
            EncryptionUseCase.execute("{\"${type}Time\":$endTimestamp}").replace("\n", "")
        }
    }

}
