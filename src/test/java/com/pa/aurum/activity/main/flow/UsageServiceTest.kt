/*
 * Starts UsageService once with a task package and a deadline one second in the past. It lets the
 * main looper run the posted work, then reads the one overlay the service added through the window
 * manager. With the deadline already past, the countdown shows 00:00. A tap on the overlay starts
 * MainActivity with the result extra set to true, and the service stops itself.
 */
package com.pa.aurum.activity.main.flow

import android.content.Intent
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.pa.aurum.App
import com.pa.aurum.R
import com.pa.aurum.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class UsageServiceTest {

    @Test
    fun deadlinePassedShowsZeroAndATapReportsTheTaskPassed() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val intent = Intent(app, UsageService::class.java)
            .putExtra(app.getString(R.string.usage_params_package), "com.example.task")
            .putExtra(app.getString(R.string.usage_params_deadtime), System.currentTimeMillis() - 1_000)
        val service = Robolectric.buildService(UsageService::class.java, intent).create().startCommand(0, 1).get()
        ShadowLooper.idleMainLooper()

        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        // single() fails the test if the service added no overlay or more than one.
        val overlay = windows.views.single()
        assertEquals("00:00", overlay.findViewById<TextView>(R.id.tv_open_task_time).text.toString())

        // A down at (10, 10) and, 10 ms later, an up two pixels away, which the overlay handles as
        // a tap.
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 12f, 12f, 0))
        val result = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, result.component?.className)
        assertTrue(result.getBooleanExtra(app.getString(R.string.usage_params_result), false))
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
