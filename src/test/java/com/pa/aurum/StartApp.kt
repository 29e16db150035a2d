package com.pa.aurum

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.pa.aurum.activity.onboard.OnboardActivity
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendServer

/**
 * Starts the app (README, "Start the app"): the backend stand-in, then App and the launcher
 * activity with the main looper running until the screen settles. Saves a screenshot of the
 * screen reached to target/start/screen.png and prints the activity and route. Runs only with
 * -Dstart=1.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    companion object {
        private var backend: Process? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            assumeTrue("run with -Dstart=1", System.getProperty("start") != null)
            backend = BackendServer.startForApp()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend?.destroy()
        }
    }

    @Test
    fun start() {
        var activity: Activity = AppScreen.launch().get()
        // Up to 20 s for the splash to route somewhere; an activity that hands over is followed.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            if (activity.isFinishing) {
                val next = shadowOf(activity).nextStartedActivity ?: break
                activity = AppScreen.start(next).get()
            } else if (route(activity) != "splash") {
                break
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        // Let the screen reached finish its first frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/start/screen.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started: activity ${activity.javaClass.simpleName}, route ${route(activity)}, screenshot ${file.absolutePath}")
    }

    /** The onboarding graph's route, told by what is on the screen. */
    private fun route(activity: Activity): String {
        if (activity !is OnboardActivity) return "-"
        return when {
            AppScreen.find(activity, text = activity.getString(R.string.policy_accept_button)) != null -> "policy"
            AppScreen.find(activity, tag = "onboard_button") != null || AppScreen.find(activity, tag = "onboard_loading") != null -> "onboard"
            AppScreen.find(activity, text = activity.getString(R.string.app_version_title)) != null -> "appverion"
            AppScreen.texts(activity).contains(activity.getString(R.string.no_internet_screen_msg)) -> "no_internet"
            else -> "splash"
        }
    }
}
