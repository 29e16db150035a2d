/*
 * Builds an unstarted CountDownTimer that runs until the subtask's deadline, pushes the remaining
 * milliseconds into the shared state flow on each one-second tick, and calls onFinish at the end;
 * the caller starts it.
 */
package com.ma.flow_feature.usecases

import android.os.CountDownTimer
import android.util.Log
import com.ma.common.core.ext.formatTimerTime
import com.ma.flow_feature.ui.SubtasksUI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class TimerUseCase {
    fun action(
        item: SubtasksUI,
        stateFlow: MutableStateFlow<Long>,
        onFinish: () -> Unit,
    ): CountDownTimer {
        val deltaTime = item.deadlineTime - System.currentTimeMillis() / 1000
        // A passed deadline still gets a one-second timer, so onFinish fires soon; for example,
        // deadline 1000 at now 1005 s gives deltaTime -5 and timerTime 1, while deadline 1000 at
        // now 990 s gives 10.
        val timerTime = if (deltaTime < 0) 1L else deltaTime
        Log.i("TIMER", "${item.id} ${item.type} " + deltaTime.toString())
        Log.i("TIMER", "deltaTime = " + (deltaTime * 1000).formatTimerTime())
        Log.i("TIMER", "timerTime = " + (timerTime * 1000).formatTimerTime())
        return getTimerSubtask(timerTime, stateFlow, onFinish)
    }

    private fun getTimerSubtask(
        timerTime: Long,
        stateFlow: MutableStateFlow<Long>,
        onFinished: () -> Unit
    ): CountDownTimer {
        val timer = object : CountDownTimer(timerTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                Log.i("TIMER", "millisUntilFinished = " + millisUntilFinished.formatTimerTime())
                // The flow receives milliseconds, even though the timer length was worked out in
                // seconds.
                stateFlow.update { millisUntilFinished }
            }

            override fun onFinish() {
                Log.i("TIMER", "FINISH")
                onFinished()
            }
        }
        return timer
    }
}
