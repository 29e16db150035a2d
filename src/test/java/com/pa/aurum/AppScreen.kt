package com.pa.aurum

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/**
 * Drives the app as a user would under Robolectric: starts the launcher activity, runs the main
 * looper, and reads and taps the Compose screen through its semantics (public ui API only).
 */
object AppScreen {

    /** Starts the activity the launcher would start for this package. */
    fun launch(): ActivityController<out Activity> {
        val app = ApplicationProvider.getApplicationContext<App>()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    /**
     * Frames are drawn only as the looper's clock moves (idleFor), so an endless animation (a
     * progress indicator, a shimmer) can't keep idle() busy forever.
     */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): ActivityController<out Activity> {
        ShadowChoreographer.setPaused(true)
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
    }

    /**
     * Runs the main looper in 100 ms steps of its clock, giving background threads (network calls)
     * real time in between, until the condition holds.
     */
    fun idleUntil(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    fun nodes(activity: Activity): List<SemanticsNode> {
        val root = composeRoot(activity.window.decorView) ?: return emptyList()
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    fun texts(activity: Activity): List<String> = nodes(activity).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    fun find(activity: Activity, text: String? = null, tag: String? = null): SemanticsNode? =
        nodes(activity).firstOrNull { node ->
            (text == null || node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) &&
                (tag == null || node.config.getOrNull(SemanticsProperties.TestTag) == tag)
        }

    fun click(activity: Activity, text: String? = null, tag: String? = null) {
        val node = find(activity, text, tag) ?: throw AssertionError("No node with text=$text tag=$tag on screen: ${texts(activity)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun composeRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
