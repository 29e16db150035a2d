/*
 * Runs a draggable overlay countdown while the user works in another app, then reports to
 * MainActivity whether the deadline was reached. onCreate inflates the overlay and adds it to the
 * window manager. The first start command reads the watched package and the deadline, then posts
 * UsageRunnable, which re-polls every 500 ms while the user stays in that package. A tap on the
 * overlay, or a return to this app, calls showResult. showResult sends taskPassed to MainActivity
 * and stops the service, and onDestroy then removes the polling callback and the overlay.
 */
package com.pa.aurum.activity.main.flow

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.ma.common.core.ext.formatTimerTime
import com.pa.aurum.R
import com.pa.aurum.activity.flow.TaskHelper
import com.pa.aurum.activity.main.MainActivity


import kotlin.math.roundToInt

class UsageService : Service() {
    private lateinit var overlayView: View
    private lateinit var windowManager: WindowManager
    /**
     * The deadline is an absolute wall-clock time in milliseconds, compared against
     * System.currentTimeMillis. It is 0 when the extra is missing, which makes the first poll find
     * no time left.
     */
    private var deadlineTime: Long = 0L
    /**
     * This becomes true only when the countdown reaches zero. showResult reports it, and it turns
     * the background green.
     */
    private var taskPassed: Boolean = false

    private val usageRunnable = UsageRunnable()
    /**
     * The handler is created during construction on the main thread, so every poll runs on that
     * thread, where the overlay views may be touched.
     */
    private val handler = Handler()
    private var runningApp = "Unknown"

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        setTheme(R.style.AppTheme)

        initFloatingView()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only the first start of this instance reads the extras and begins polling. Later starts
        // keep the original package and deadline, so the runnable is never posted twice.
        if (startId == 1 && intent != null) {
            runningApp = intent.getStringExtra(getString(R.string.usage_params_package)) ?: "Unknown"
            deadlineTime = intent.getLongExtra(getString(R.string.usage_params_deadtime), 0)
            handler.post(usageRunnable)
        }

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()

        handler.removeCallbacks(usageRunnable)
        windowManager.removeView(overlayView)
    }

    /**
     * stopSelf leads to onDestroy, which removes pending polls and the overlay.
     */
    private fun showResult() {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(getString(R.string.usage_params_result), taskPassed)

        startActivity(intent)
        stopSelf()
    }

    /**
     * Green marks a passed task and red any other state. This runs when polling stops, either
     * because time ran out or because the user left the watched app.
     */
    private fun setBackgroundView() {
        if (taskPassed) {
            overlayView.findViewById<LinearLayout>(R.id.ll_open_task_view)
                .setBackgroundResource(R.color.colorGreenStatus)
        } else {
            overlayView.findViewById<LinearLayout>(R.id.ll_open_task_view)
                .setBackgroundResource(R.color.colorRedStatus)
        }
    }

    /**
     * Shows the remaining time as minutes and seconds, with hours in front when there are any.
     * 95,000 ms shows "01:35".
     */
    private fun showTime(time: Long) {
        overlayView.findViewById<TextView>(R.id.tv_open_task_time).text = time.formatTimerTime()
    }

    private fun initFloatingView() {
        overlayView = LayoutInflater.from(this).inflate(R.layout.view_open_task, null)

        // TYPE_APPLICATION_OVERLAY is required for overlays from API 26; older versions use
        // TYPE_PHONE.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else
            WindowManager.LayoutParams.TYPE_PHONE

        val windowParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSPARENT
        )
        // With BOTTOM|END gravity, x and y are offsets measured inward from the bottom-right
        // corner, which is why the drag code subtracts the finger movement.
        windowParams.gravity = Gravity.BOTTOM or Gravity.END

        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Adding the view here in onCreate is what lets onDestroy remove it without a check.
        windowManager.addView(overlayView, windowParams)

        overlayView.setOnTouchListener(object : View.OnTouchListener {
            private var initialX: Int = 0
            private var initialY: Int = 0
            private var initialTouchX: Float = 0f
            private var initialTouchY: Float = 0f

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        initialX = windowParams.x
                        initialY = windowParams.y
                        initialTouchX = event.rawX
                        initialTouchY = event.rawY
                        return true
                    }
                    MotionEvent.ACTION_UP -> {
                        val Xdiff = (event.rawX - initialTouchX).roundToInt()
                        val Ydiff = (event.rawY - initialTouchY).roundToInt()
                        // A release that rounds to within 24 px of the press on both axes counts
                        // as a tap, even after a drag that came back near its start point.
                        if (Math.abs(Xdiff) < 25 && Math.abs(Ydiff) < 25) {
                            showResult()
                        }
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val Xdiff = (event.rawX - initialTouchX).roundToInt()
                        val Ydiff = (event.rawY - initialTouchY).roundToInt()
                        // The view follows only once the finger has moved more than 25 px on
                        // either axis. For example, a 40 px drag to the right sets x to initialX -
                        // 40, which moves the view 40 px closer to the right edge. A movement of
                        // exactly 25 px neither drags the view nor counts as a tap on release.
                        if (Math.abs(Xdiff) > 25 || Math.abs(Ydiff) > 25) {
                            windowParams.x = initialX - Xdiff
                            windowParams.y = initialY - Ydiff
                            windowManager.updateViewLayout(overlayView, windowParams)
                        }
                        return true
                    }
                }
                // Other actions, such as ACTION_CANCEL, are not consumed.
                return false
            }
        })
    }

    private inner class UsageRunnable : Runnable {
        override fun run() {
            // Returning to this app ends the session at once. taskPassed is always false at this
            // point, because the branch that sets it posts no further poll.
            if (TaskHelper.getForegroundApp(this@UsageService) == packageName) {
                showResult()
            } else {
                val timeMillis = System.currentTimeMillis()
                val remainingTime = deadlineTime - timeMillis
                if (remainingTime > 0) {
                    // Leaving the watched app before the deadline shows the remaining time on red
                    // and stops polling. Staying in the app refreshes the time and polls again
                    // after 500 ms.
                    if (TaskHelper.getForegroundApp(this@UsageService) != runningApp) {
                        showTime(remainingTime)
                        setBackgroundView()
                    } else {
                        showTime(remainingTime)
                        handler.postDelayed(this, 500)
                    }
                } else {
                    // The deadline passed while the user was still in the watched app: the overlay
                    // shows zero, marks the task passed and turns green. No further poll is
                    // posted, so the result is delivered only on a tap.
                    showTime(0)
                    taskPassed = true
                    setBackgroundView()
                }
            }
        }
    }
}
