package com.ma.flow_feature.ui

import android.content.res.Resources
import com.ma.common.core.models.complaint.ReasonFail
import com.ma.flow_feature.R

fun FlowUI.getActiveTask() = subtasks.firstOrNull { it.isActive() }

fun FlowUI.getLastActiveTask() = subtasks.lastOrNull { it.isActive() }

fun FlowUI.getLastInstallTask() = subtasks.lastOrNull { it.type == SubtaskTypeUI.INSTALL }

fun FlowUI.getPackageId() = subtasks.firstOrNull { it.type == SubtaskTypeUI.RUN }?.data?.packageName

val FlowUI.packageId: String? @JvmName("packageId") get() = getPackageId()

/**
 * Returns code 42 with empty text when the flow is not FAILED, and 42 with "failed task not found"
 * when no subtask is marked failed.
 */
fun FlowUI.getFailureReason(resources: Resources): ReasonFail {
    if (statusTask != StatusTaskUI.FAILED) {
        return ReasonFail(42, "")
    }
    val failureSubtask = subtasks.firstOrNull { it.isFailed }
      ?: return ReasonFail(42, "failed task not found")

    val indexOfFailureSubtask = subtasks.indexOf(failureSubtask)

    // The subtask just before the failed one decides the RUN reason; null when the failed subtask
    // is first in the list.
    val makerTask = if (indexOfFailureSubtask - 1 >= 0) {
        subtasks[indexOfFailureSubtask - 1]
    } else {
        null
    }

    return when (failureSubtask.type) {
        SubtaskTypeUI.COPY_REQUEST -> {
            ReasonFail(110, resources.getString(R.string.reason_didnt_install))
        }

        SubtaskTypeUI.KEEP -> {
            ReasonFail(42, "KEEP")
        }

        SubtaskTypeUI.REWARD -> {
            ReasonFail(42, "REWARD")
        }

        SubtaskTypeUI.REVIEW -> {
            ReasonFail(410, resources.getString(R.string.reason_didnt_send_review))
        }

        SubtaskTypeUI.INSTALL -> {
            // Code 101 only when endTime is exactly one past deadlineTime, e.g. deadline 100 and
            // end 101; any other endTime gives 110.
            when (failureSubtask.endTime - 1) {
                failureSubtask.deadlineTime -> {
                    ReasonFail(101, resources.getString(R.string.reason_already_install))
                }

                else -> {
                    ReasonFail(110, resources.getString(R.string.reason_didnt_install))
                }
            }
        }

        SubtaskTypeUI.OPEN_URL -> {
            ReasonFail(310, resources.getString(R.string.reason_didnt_open_url))
        }

        SubtaskTypeUI.CHANGE_COUNTRY -> {
            ReasonFail(131, resources.getString(R.string.reason_didnt_change_country))
        }

        SubtaskTypeUI.RUN -> {
            // Stays code 0 with empty text when the preceding subtask is neither INSTALL nor KEEP
            // and useHelper is false.
            var reason = ReasonFail(0, "")
            makerTask?.let {
                if (makerTask.type == SubtaskTypeUI.INSTALL) {
                    reason = ReasonFail(200, resources.getString(R.string.reason_didnt_launch_after_install))
                } else if (makerTask.type == SubtaskTypeUI.KEEP) {
                    reason = ReasonFail(230, resources.getString(R.string.reason_didnt_restart_after_keep))
                }
                // The helper reason overrides whatever the preceding subtask gave
                if (useHelper) {
                    reason = ReasonFail(239, resources.getString(R.string.reason_didnt_restart_after_keep) + resources.getString(R.string.reason_helper_postfix))
                }
            } ?: run {
                // Reached only when there is no preceding subtask, because the let block always
                // yields Unit.
                reason = ReasonFail(200, resources.getString(R.string.reason_didnt_launch))
            }
            reason
        }
    }
}

/**
 * Returns the first matching flow or null, not a Boolean.
 */
fun List<FlowUI>.hasCommonTasks() = firstOrNull { it.isImportant == 0 }

fun List<FlowUI>.hasSpecialTasks() = firstOrNull { it.isImportant == 1 }

fun List<FlowUI>.sortedById(): List<FlowUI> = sortedBy { it.id }
