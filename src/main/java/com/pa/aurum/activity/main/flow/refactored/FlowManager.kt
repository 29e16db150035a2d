/*
 * Keeps one task flow for a task ID in step with the local database and the UI. On construction it
 * loads the stored flow on the IO dispatcher, and new server data arrives through setNewFlow or
 * startJob and is merged into the current state before being saved. Each subtask reports
 * completion, failure and updates back through the SubtasksMapped.Listener methods here. Those
 * methods save on the IO dispatcher and then refresh the registered Listener on the main thread.
 * Timers run on the active subtask between onResume and onStop, and they are also stopped before a
 * new flow replaces the old one.
 */
package com.pa.aurum.activity.main.flow.refactored

import android.content.Context
import android.os.Build
import android.util.Log
import com.ma.common.Mapper
import com.ma.common.flowIsEmpty
import com.ma.common.isHuaweiFlow
import com.ma.common.network.models.IconCoordinates
import com.ma.common.network.models.flow.Data
import com.ma.common.network.models.flow.Description
import com.ma.common.network.models.flow.Flow
import com.ma.common.network.models.flow.StatusTask
import com.ma.common.network.models.flow.SubtaskType
import com.ma.common.network.models.flow.Subtasks
import com.ma.common.network.models.flow.mapped.APPGALLERY_APK_LINK
import com.ma.common.network.models.flow.mapped.APPGALLERY_APPLICATION_ID
import com.ma.common.network.models.flow.mapped.APPGALLERY_TASK_ID
import com.ma.common.network.models.flow.mapped.FlowMapped
import com.ma.common.network.models.flow.mapped.SubtasksMapped
import com.pa.aurum.App
import com.pa.aurum.R
import com.pa.aurum.UserBalanceManager
import com.pa.aurum.activity.main.flow.TaskHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

class FlowManager(var taskID: Int, var context: Context) : SubtasksMapped.Listener {

    /**
     * Every assignment goes through this setter, which registers this manager as listener on each
     * subtask and hands it the context, so a flow assigned here reports its events back.
     */
    private var flow: FlowMapped = FlowMapped()
        get() = field
        set(value) {
            field = value
            field.subtasksMapped.forEach {
                it.registerListener(this)
            }
            field.subtasksMapped.forEach {
                it.addContext(context)
            }
        }

    /**
     * Runs on the main thread; database work is launched into it with Dispatchers.IO and switches
     * back for UI callbacks.
     */
    val scope = CoroutineScope(Dispatchers.Main)


    private var callback: Listener? = null

    /**
     * Loading is asynchronous, so until it finishes flow holds the default FlowMapped and
     * subtasksList reflects that default.
     */
    init {
        scope.launch(Dispatchers.IO) {
            getTaskFromBD()
        }
    }

    val subtasksList: ArrayList<SubtasksMapped>
        get() = flow.subtasksMapped

    fun flowIsEmpty(): Boolean {
        return flowIsEmpty(flow)
    }

    fun onResume() {
        // Only an ACTIVE flow resumes; the AppGallery subtask resumes against the AppGallery
        // application ID, and any other subtask resumes against the flow's package.
        if (flow.statusTask == StatusTask.ACTIVE) {
            startTimerOnActiveTask()
            val task = flow.subtasksMapped.firstOrNull { it.isActive }
            task?.let {
                if (task.id == APPGALLERY_TASK_ID) {
                    it.onResume(APPGALLERY_APPLICATION_ID)
                } else {
                    it.onResume(flow.`package`)
                }
            }
        }
    }

    fun onStop() {
        stopTimerOnActiveTask()
    }

    private fun startTimerOnActiveTask() {
        flow.subtasksMapped.firstOrNull { it.isActive }?.startTimer()
    }

    private fun stopTimerOnActiveTask() {
        flow.subtasksMapped.firstOrNull { it.isActive }?.stopTimer()
        // Also stops the first subtask that still holds a timer even when it is no longer active.
        flow.subtasksMapped.firstOrNull { it.timer != null }?.stopTimer()
    }

    internal suspend fun getTaskFromBD() {
        // The stored copy is loaded only while flow.id is -1, so a flow already set through
        // setNewFlow is not overwritten.
        if (App.database.isAdded(taskID) && flow.id == -1) {
            val flow = App.database.getById(taskID)
            val flowMapped = Mapper.flowToFlowMapped(flow, TaskHelper)
            this@FlowManager.flow = flowMapped
        }
    }


    /**
     * When the target app is already installed, the current flow is failed from the AppGallery
     * step onward and at its last install subtask. The incoming flow is not saved in that case.
     */
    fun startJob(flow: FlowMapped) {
        if (checkAppInstall(flow.`package`)) {
            callback?.showErrorSnackBar(R.string.app_already_installed)
            this@FlowManager.flow.subtasksMapped.firstOrNull { it.id == APPGALLERY_TASK_ID }?.let { markSubtasksAsFailed(it) }
            this@FlowManager.flow.subtasksMapped.lastOrNull { it.type == SubtaskType.INSTALL }?.let { taskFailed(it) }
        } else if (isHuaweiFlow(flow)) {
            setNewFlow(flow)
        } else {
            setNewFlow(flow)
        }
    }

    /**
     * The deadline, start and end times come from the regular install subtask, so the AppGallery
     * step shares its schedule; its link is the AppGallery APK link.
     */
    private fun getAppGallerySubtask(context: Context, deadlineTime: Int, endTime: Int, startTime: Int): Subtasks {
        return Subtasks(
                APPGALLERY_TASK_ID,
                "install",
                context.getString(R.string.appgallery_title),
                false,
                false,
                deadlineTime,
                startTime,
                endTime,
                false, false, arrayListOf(
                Description(
                        "text",
                        Data(
                                text = context.getString(R.string.appgallery_download_by_link)
                        )
                ),
                Description(
                        "text",
                        Data(
                                text = context.getString(R.string.appgallery_install_description)
                        )
                )
        ),
                Data(
                        link = APPGALLERY_APK_LINK
                )
        )
    }

    private fun setNewFlow(flow: FlowMapped) {
        // The old active subtask's timer is stopped first so it does not keep running after the
        // flow is replaced.
        stopTimerOnActiveTask()
        saveTaskInLocalDB(flow)
    }

    fun setNewFlow(flow: Flow) = setNewFlow(Mapper.flowToFlowMapped(flow, TaskHelper))


    private fun saveTaskInLocalDB(response: FlowMapped) {
        scope.launch(Dispatchers.IO) {
            // Huawei flows get an AppGallery install step placed before the regular install subtask
            if (isHuaweiFlow(response)) {
                // A Huawei flow without an INSTALL subtask throws here. Inserting at the install
                // subtask's index pushes that subtask down: install at index 2 puts AppGallery at
                // 2 and install at 3.
                val installSubtask = response.subtasksMapped.find { it.type == SubtaskType.INSTALL }!!
                val index = abs(response.subtasksMapped.indexOf(installSubtask))
                val subtask = SubtasksMapped.INSTALL(getAppGallerySubtask(context, installSubtask.deadlineTime, installSubtask.endTime, installSubtask.startTime), TaskHelper)
                subtask.action = APPGALLERY_APK_LINK
                subtask.actionTitle = context.getString(R.string.appgallery_install_bnt)

                response.subtasksMapped.add(index, subtask)
            }

            justSaveInDB(response)
            // By now justSaveInDB has replaced flow, so the UI receives the merged flow rather
            // than the raw response.
            scope.launch(Dispatchers.Main) {
                onResume()
                callback?.showContentState(flow)
                callback?.updateItems(flow.subtasksMapped)
            }
        }
    }

    /**
     * Returns true when the insert yields a nonzero row ID or the update touches at least one row.
     */
    internal suspend fun justSaveInDB(response: FlowMapped): Boolean {
        if (!flowRestarted(response)) {
            mergeTaskInfo(response)
        } else {
            // A restarted flow drops its saved progress: the stored row is deleted and the
            // response is taken as it is, without merging.
            App.database.deleteById(response.id)
            flow = response
        }
        return if (!App.database.isAdded(flow.id)) {
            App.database.insert(Mapper.mappedFlowToFlow(flow)) != 0L
        } else {
            App.database.update(Mapper.mappedFlowToFlow(flow)) != 0
        }
    }

    private fun flowRestarted(response: FlowMapped): Boolean {
        // A flow counts as restarted when it is the same flow, the current copy has failed by
        // time, and the new copy is not yet active by time.
        return flow.isSameFlow(response) && (getFlowStatusByTime(flow) == StatusTask.FAILED) &&
               (getFlowStatusByTime(response) == StatusTask.UNACTIVE)
    }

    private fun getFlowStatusByTime(response: FlowMapped) = response.getFlowStatusByTime()

    /**
     * Progress is carried over from the current flow by id, or by type for COPY_REQUEST and
     * REWARD; KEEP subtasks keep the server's values. A subtask with no match is not completed,
     * and a failure on either side stays failed.
     */
    private fun mergeTaskInfo(response: FlowMapped) {
        response.subtasksMapped.forEach { subtask ->
            if (subtask.type != SubtaskType.COPY_REQUEST && subtask.type != SubtaskType.REWARD && subtask.type != SubtaskType.KEEP) {
                val find = flow.subtasksMapped.find { it.id == subtask.id }
                subtask.isCompleted = find?.isCompleted ?: false
                subtask.isFailed = find?.isFailed ?: false || subtask.isFailed
            } else if (subtask.type != SubtaskType.KEEP) {
                val find = flow.subtasksMapped.find { it.type == subtask.type }
                subtask.isCompleted = find?.isCompleted ?: false
                subtask.isFailed = find?.isFailed ?: false || subtask.isFailed
            }
        }

        // The REWARD subtask is marked completed when the response's last active task is the
        // reward.
        if (response.lastActiveTask?.type == SubtaskType.REWARD) {
            response.subtasksMapped.find { it.type == SubtaskType.REWARD }?.isCompleted = true
        }

        val flowStatus = response.flowStatus
        response.statusTask = flowStatus
        // A completed flow refreshes the user balance and shows its reward as an icon.
        if (flowStatus == StatusTask.COMPLETED) {
            UserBalanceManager.updateUserBalanceImmediately()
            response.subtasksMapped.find { it.type == SubtaskType.REWARD }?.rewardAsIcon = true
            response.subtasksMapped.find { it.type == SubtaskType.REWARD }?.isCompleted = true
        }

        // Only the first active subtask is cleared. Then the first subtask that is neither
        // completed nor failed becomes active: with completed, failed, pending, pending, the third
        // becomes active.
        response.subtasksMapped.find { it.isActive }?.run {
            isActive = false
            description.forEach {
                it.isActive = false
            }
        }
        response.subtasksMapped.find { it.isCompleted == false && it.isFailed == false }?.run {
            isActive = true
            description.forEach {
                it.isActive = true
            }
        }

        // Assigning through the setter re-registers this manager on the response's subtasks.
        flow = response
    }

    override fun subtaskUpdated(item: SubtasksMapped) {
        flow.updateFlowStatus()
        // The database write runs first, and the UI refreshes only after the save completes.
        scope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                // Saving flow itself makes flowRestarted false, because one flow cannot be both
                // FAILED and UNACTIVE by time. mergeTaskInfo therefore merges the flow with
                // itself, which keeps its flags and recomputes status and the active subtask.
                justSaveInDB(flow)
            }
            onResume()
            callback?.showContentState(flow)
            callback?.updateItems(flow.subtasksMapped)
        }
    }

    override fun taskCompleted(item: SubtasksMapped) {
        // The subtask is stopped and deactivated before the save, so the merge then activates the
        // next unfinished subtask.
        item.stopTimer()
        item.isActive = false
        item.description.forEach {
            it.isActive = false
        }
        callback?.taskComplete(item)
        subtaskUpdated(item)
    }

    override fun taskFailed(item: SubtasksMapped) {
        item.stopTimer()
        item.isActive = false
        item.description.forEach {
            it.isActive = false
        }
        callback?.taskFailed(item)
        // The failed subtask and every later one are marked failed before saving, so the merge
        // cannot make any of them active again.
        markSubtasksAsFailed(item)
        scope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                justSaveInDB(flow)
            }
            onResume()
            callback?.showContentState(flow)
            callback?.updateItems(flow.subtasksMapped)
        }
    }

    override fun appNotInstalled(item: SubtasksMapped) {
        // For a Huawei flow the first INSTALL subtask found is the AppGallery step, because it is
        // inserted ahead of the regular install.
        flow.subtasksMapped.find { it.type == SubtaskType.INSTALL }?.invokeAction()
    }

    override fun showFloatingIcon(item: SubtasksMapped, coordinates: IconCoordinates) {
        // Below API level M nothing is shown. Without overlay permission the permission screen
        // opens instead, and a missing icon URL is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (TaskHelper.overlayPermissionGranted(context)) {
                flow.floatingIconUrl?.let {
                    TaskHelper.showFloatingIcon(context, it, coordinates)
                } ?: Log.e("TEST", "flow.floatingIconUrl is empty")
            } else {
                TaskHelper.showOverlayPermission(context)
            }
        }
    }

    fun flowMarketName() = if (isHuaweiFlow()) "appgallery" else "google_play"

    override fun isHuaweiFlow() = isHuaweiFlow(this.flow)

    fun checkAppInstall(appID: String): Boolean {
        return TaskHelper.hasAppInstalled(appID, App.instance)
    }

    private fun markSubtasksAsFailed(item: SubtasksMapped) {
        // An item that is not in the current list leaves every subtask unchanged.
        val indexOf = flow.subtasksMapped.indexOf(item)
        if (indexOf >= 0) {
            // The end index of subList is exclusive, so the list size is used to include the last
            // subtask. With 5 subtasks and item at index 1, indices 1 to 4 become failed.
            flow.subtasksMapped.subList(indexOf, flow.subtasksMapped.size).forEach {
                it.isFailed = true
            }
        }
    }

    /**
     * Only one callback is held, so registering again replaces the previous one.
     */
    fun registerListener(context: Listener) {
        this.callback = context
    }

    fun unregisterListener() {
        // After this, every callback call is skipped through the safe calls.
        this.callback = null
    }

    /**
     * Implemented by the screen showing the flow; this manager calls it on the main thread after
     * each save.
     */
    interface Listener {
        fun showContentState(flow: FlowMapped)
        fun updateItem(item: SubtasksMapped)
        fun updateItems(items: ArrayList<SubtasksMapped>)
        fun showErrorSnackBar(messageId: Int)
        fun taskComplete(item: SubtasksMapped)
        fun taskFailed(item: SubtasksMapped)
    }
}
