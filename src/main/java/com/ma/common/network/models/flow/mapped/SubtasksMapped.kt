/*
 * Models one subtask of a flow as a sealed hierarchy whose subclasses each define what
 * invokeAction does and what a later onResume checks. An instance is built from a network Subtasks
 * and needs addContext before invokeAction or onResume touch context. registerListener supplies
 * the callback that receives completion, failure and other events. startTimer counts down to
 * deadlineTime and marks the subtask failed when it expires, except for KEEP, and stopTimer
 * cancels that countdown.
 */
package com.ma.common.network.models.flow.mapped

import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.util.Log

import com.ma.common.TaskHelperImpl
import com.ma.common.core.models.IconCoordinates
import com.ma.common.core.models.flow.APPGALLERY_APK_LINK
import com.ma.common.core.models.flow.APPGALLERY_APPLICATION_ID
import com.ma.common.core.models.flow.APPGALLERY_SUBTASK_ID
import com.ma.common.network.models.flow.Data
import com.ma.common.network.models.flow.Description
import com.ma.common.network.models.flow.SubtaskType
import com.ma.common.network.models.flow.getSubtaskTypeByString
import com.ma.common.network.models.flow.Subtasks

/**
 * isCompleted, isFailed and isActive are the mutable state the subclasses and the timer change,
 * and action holds the package id, URL or text the subclass acts on.
 */
sealed class SubtasksMapped(val id: Int, val type: SubtaskType, val title: String,
                            var scratchTimer: Boolean, var rewardAsIcon: Boolean,
                            val deadlineTime: Int, val startTime: Int, val endTime: Int, var isCompleted: Boolean = false,
                            var isFailed: Boolean = false, val description: ArrayList<Description>,
                            val data: Data, var isActive: Boolean = false, var timerTime: Long = -1, var action: String = "",
                            var actionTitle: String? = null) {


    interface Listener {
        fun taskCompleted(item: SubtasksMapped)
        fun taskFailed(item: SubtasksMapped)
        fun subtaskUpdated(item: SubtasksMapped)
        fun isHuaweiFlow(): Boolean
        fun appNotInstalled(item: SubtasksMapped)
        fun showFloatingIcon(item: SubtasksMapped, coordinates: IconCoordinates)
    }

    /**
     * Reading this before addContext throws UninitializedPropertyAccessException, so every
     * subclass call that passes context depends on addContext having run.
     */
    protected lateinit var context: Context
    /**
     * While null, every event is dropped by the safe calls, though the completed and failed flags
     * are still set.
     */
    protected var callback: Listener? = null
    var timer: CountDownTimer? = null

    abstract fun invokeAction()

    /**
     * A null data becomes an empty Data, isActive starts false, and action and actionTitle keep
     * their defaults until assigned elsewhere.
     */
    private constructor(data: Subtasks) : this(data.id, getSubtaskTypeByString(data.type), data.title, data.scratchTimer,
            data.rewardAsIcon, data.deadlineTime, data.startTime, data.endTime,
            data.isCompleted, data.isFailed, data.description, data.data ?: Data(), false)


    fun registerListener(context: Listener) {
        callback = context
    }

    fun unregisterListener() {
        callback = null
    }

    fun addContext(context: Context) {
        this@SubtasksMapped.context = context
    }

    fun startTimer() {
        // deadlineTime is in seconds
        val deltaTime = (deadlineTime.toLong() * 1000) - System.currentTimeMillis()
        Log.i("TIMER", "${this.id} ${this.type} $deltaTime ${isActive}")
        // Nothing happens for an inactive subtask, so isActive must be set before calling this.
        if (isActive && deltaTime > 0) {

            timer = object : CountDownTimer(deltaTime, 1000) {
                override fun onFinish() {
                    Log.i("TIMER", "FINISH")
                    if (type != SubtaskType.KEEP) {
                        isFailed = true
                        // This callback runs only when the countdown ends, because cancel in
                        // stopTimer suppresses onFinish.
                        callback?.taskFailed(this@SubtasksMapped)
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                    Log.i("TIMER", "millisUntilFinished = $millisUntilFinished")
                }
            }
            (timer as CountDownTimer).start()
        } else if(isActive && deltaTime <= 0 && deadlineTime != 0 && type != SubtaskType.KEEP)  {
            isFailed = true
            callback?.taskFailed(this@SubtasksMapped)
        }
    }

    fun stopTimer() {
        Log.i("TIMER", "stop")
        timer?.cancel()
        timer = null
    }

    abstract fun onResume(packageId: String)

    /**
     * The only subclass that neither completes nor fails, since both action and resume are empty
     * and the timer exempts it.
     */
    class KEEP(data: Subtasks, val taskHelperImpl: TaskHelperImpl): SubtasksMapped(data) {
        override fun onResume(packageId: String) {
        }

        override fun invokeAction() {
            Log.e("TEST", "action KEEP")
        }

    }

    class RUN(data: Subtasks, val taskHelperImpl: TaskHelperImpl): SubtasksMapped(data) {

        override fun invokeAction() {
            Log.e("TEST", "action RUN")
            // From API 30 on, the installed check is bypassed and the launch is attempted anyway.
            if(taskHelperImpl.hasAppInstalled(action, context) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if(callback?.isHuaweiFlow() == true) {
                    // In the Huawei flow without AppGallery installed, the AppGallery APK link is
                    // opened instead of the app.
                    if (taskHelperImpl.hasAppInstalled(APPGALLERY_APPLICATION_ID, context)) {
                        taskHelperImpl.launchHuaweiApp(action, context)
                    } else {
                        taskHelperImpl.openUrl(APPGALLERY_APK_LINK, context)
                    }
                } else {
                    taskHelperImpl.launchApp(action, context)
                }
                // Below API 30 launching counts as completion, while from API 30 on completion
                // waits for onResume to find the app installed.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    isCompleted = true
                    callback?.taskCompleted(this)
                }
            } else {
                // An inactive subtask reports nothing when the app is missing.
                if (isActive) {
                    callback?.appNotInstalled(this)
                }
            }
        }

        override fun onResume(packageId: String) {
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&  taskHelperImpl.hasAppInstalled(action, context)) {
                isCompleted = true
                callback?.taskCompleted(this)
            }
        }

    }

    class INSTALL(data: Subtasks, val taskHelperImpl: TaskHelperImpl): SubtasksMapped(data) {

        override fun invokeAction() {
            Log.e("TEST", "action INSTALL")

            // In the Huawei flow with no AppGallery, the user is sent to the AppGallery APK and
            // the subtask stays incomplete.
            if(callback?.isHuaweiFlow() == true && !taskHelperImpl.hasAppInstalled(APPGALLERY_APPLICATION_ID, context)) {
                taskHelperImpl.openUrl(APPGALLERY_APK_LINK, context)
                return
            }
            // Only this exact action string opens the Huawei search screen, and any other value is
            // opened as a URL.
            if(action == "https://appgallery.cloud.huawei.com/ag") {
                taskHelperImpl.openHuaweiSearchScreen(context)
            } else {
                taskHelperImpl.openUrl(action, context)
            }
            // From API 30 on, opening the link completes the subtask, except APPGALLERY_SUBTASK_ID,
            // which waits for onResume.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && id != APPGALLERY_SUBTASK_ID) {
                isCompleted = true
                callback?.taskCompleted(this)
            }
        }

        override fun onResume(packageId: String) {
            // Here the check uses the packageId passed in, not action, and requires the subtask to
            // be active.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R ||  id == APPGALLERY_SUBTASK_ID) {
                if (isActive && taskHelperImpl.hasAppInstalled(packageId, context)) {
                    isCompleted = true
                    callback?.taskCompleted(this)
                }
            }

        }

        /**
         * Only forwards to the listener, so nothing shows without a registered callback.
         */
        fun floatingIconAction(coordinates: IconCoordinates) {
            callback?.showFloatingIcon(this, coordinates)
        }
    }

    class REWARD(data: Subtasks, val taskHelperImpl: TaskHelperImpl): SubtasksMapped(data) {
        /**
         * Completes on invocation without checking isActive or the deadline.
         */
        override fun invokeAction() {
            isCompleted = true
            callback?.taskCompleted(this)
            Log.e("TEST", "action REWARD")
        }

        override fun onResume(packageId: String) {
        }

    }

    class COPY_REQUEST(data: Subtasks, val taskHelperImpl: TaskHelperImpl): SubtasksMapped(data) {
        override fun invokeAction() {
            Log.e("TEST", "action COPY_REQUEST")
            // The text is copied before completion is reported, so the listener sees a finished
            // copy.
            taskHelperImpl.copyText(action, context)
            isCompleted=true
            callback?.taskCompleted(this)
        }

        override fun onResume(packageId: String) {
        }

    }

    class OPEN_URL(data: Subtasks, val taskHelperImpl: TaskHelperImpl): SubtasksMapped(data)  {
        override fun onResume(packageId: String) {
        }

        override fun invokeAction() {
            Log.e("TEST", "action OPEN_URL")
            // Completion is reported right after the URL is opened, without waiting for a resume.
            taskHelperImpl.openUrl(action, context)
            isCompleted = true
            callback?.taskCompleted(this)
        }

    }
}
