/*
 * Builds an unstarted five-second CountDownTimer that logs each one-second tick and then runs
 * onFinish; the subtask's deadline is used only for logging.
 */
package com.ma.flow_feature.usecases

import android.os.CountDownTimer
import android.util.Log
import com.ma.common.core.ext.formatTimerTime
import com.ma.flow_feature.ui.SubtasksUI
import kotlinx.coroutines.flow.MutableStateFlow

class TimerForUpdateUseCase {
    fun action(
        item: SubtasksUI,
        stateFlow: MutableStateFlow<Long>,
        onFinish: () -> Unit,
    ): CountDownTimer {
        // The deadline is in epoch seconds, so current millis are divided by 1000 first; for
        // example, deadline 1000 at now 990000 ms gives 10.
        val deltaTime = item.deadlineTime - System.currentTimeMillis() / 1000
        // The update timer always runs for a fixed 5 seconds; deltaTime is only logged
        val timerTime = 5L
        Log.i("TIMER_for_update", "${item.id} ${item.type} " + deltaTime.toString())
        return getTimerSubtask(timerTime, stateFlow, onFinish)
    }

    private fun getTimerSubtask(
        timerTime: Long,
        stateFlow: MutableStateFlow<Long>,
        onFinished: () -> Unit
    ): CountDownTimer {
        // The caller must call start() on the returned timer; it ticks every 1000 ms over 5000 ms.
        val timer = object : CountDownTimer(timerTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                Log.i("TIMER_for_update", "millisUntilFinished = " + millisUntilFinished.formatTimerTime())
            }

            override fun onFinish() {
                Log.i("TIMER_for_update", "FINISH")
                onFinished()
            }
        }
        return timer
    }
}
