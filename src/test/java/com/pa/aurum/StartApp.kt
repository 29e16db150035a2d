package com.pa.aurum

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.pa.aurum.activity.main.MainActivity
import com.pa.aurum.activity.onboard.OnboardActivity
import java.io.File
import java.time.Duration
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app (README, "Start the app"): the backend stand-in, then App and the launcher
 * activity with the main looper running until the screen settles. Saves a screenshot of the
 * screen reached to target/start/screen.png and prints the activity and route. With the e-mail
 * of the Google Sign-In stand-in (-Dgoogle.signin.email=...), it signs in as a user would and goes
 * on to MainActivity's Home. Left out of the default test run (pom.xml), run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    companion object {
        @JvmField
        @ClassRule
        val backend = StandInBackend()
    }

    @Test
    fun start() {
        var activity = settle(AppScreen.launch().get())
        if (route(activity) == "policy" && !System.getProperty(GoogleSignIn.EMAIL_PROPERTY).isNullOrBlank()) {
            AppScreen.signIn(activity)
            activity = settle(activity)
        }
        if (activity is MainActivity) {
            AppScreen.idleUntil("Home") { route(activity) == "home" && AppScreen.find(activity, tag = "LinearProgressIndicator") == null }
        }
        // Let the screen reached finish its first frames.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }

        // Drawn as the window's hardware renderer draws it: Compose's layers are render nodes,
        // which a software Canvas cannot draw in place.
        System.setProperty("robolectric.pixelCopyRenderMode", "hardware")
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        var copied = -1
        PixelCopy.request(activity.window, bitmap, { copied = it }, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        check(copied == PixelCopy.SUCCESS) { "screenshot failed: $copied" }
        val file = File("target/start/screen.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started: activity ${activity.javaClass.simpleName}, route ${route(activity)}, screenshot ${file.absolutePath}")
    }

    /**
     * Runs the main looper up to 30 s until the screen shows a route; an activity that hands over
     * is followed.
     */
    private fun settle(first: Activity): Activity {
        var activity = first
        val end = System.currentTimeMillis() + 30_000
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
        return activity
    }

    /** The route shown, told by what is on the screen: the onboarding graph's, or Home's. */
    private fun route(activity: Activity): String {
        if (activity is MainActivity && AppScreen.texts(activity).contains(activity.getString(R.string.tv_navigation_home))) return "home"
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
