package com.pa.aurum

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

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
     * Starts an activity from its intent. A Compose screen gets a recomposer whose animations
     * that never end (Lottie loops, progress spinners) wait instead of asking for frame after
     * frame, as Compose's own test rule does; otherwise the looper could never go idle.
     */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): ActivityController<out Activity> {
        // Screens an earlier test left open stop recomposing: their app is gone.
        val app = ApplicationProvider.getApplicationContext<App>()
        if (app !== recomposersApp) {
            recomposers.onEach { it.cancel() }.clear().also { recomposersApp = app }
            restartUiDispatcher()
        }
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).create()
        val content = controller.get().findViewById<ViewGroup>(android.R.id.content)
        for (i in 0 until content.childCount) {
            (content.getChildAt(i) as? AbstractComposeView)?.setParentCompositionContext(finiteRecomposer())
        }
        return controller.start().postCreate(null).resume().visible().also { current = it.get() }
    }

    private var current: Activity? = null
    private val recomposers = mutableListOf<Recomposer>()
    private var recomposersApp: App? = null

    /**
     * Compose's main dispatcher lives as long as the JVM. Work it posted just before an earlier
     * test ended was dropped with that test's looper queue, leaving it waiting for a message that
     * never runs (and with it every snapshot change that needs no frame); it posts anew here.
     */
    private fun restartUiDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }

    private fun finiteRecomposer(): Recomposer {
        val context = Dispatchers.Main + ChoreographerClock + object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        }
        val recomposer = Recomposer(context).also { recomposers += it }
        CoroutineScope(context).launch { recomposer.runRecomposeAndApplyChanges() }
        return recomposer
    }

    /** Frames from this test's Choreographer (Compose's own dispatcher outlives a test). */
    private object ChoreographerClock : MonotonicFrameClock {
        override suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R =
            suspendCancellableCoroutine { continuation ->
                val callback = Choreographer.FrameCallback { continuation.resumeWith(runCatching { onFrame(it) }) }
                Choreographer.getInstance().postFrameCallback(callback)
                continuation.invokeOnCancellation { Choreographer.getInstance().removeFrameCallback(callback) }
            }
    }

    /**
     * Runs the main looper in 100 ms steps of its clock, giving background threads (network calls)
     * real time in between, until the condition holds.
     */
    fun idleUntil(what: String, timeoutMs: Long = 90_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what; on screen: ${current?.let { texts(it) }}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    /**
     * As a user on the policy screen: accepts it, goes through the onboarding pages and picks the
     * account (the Google Sign-In stand-in's e-mail), until OnboardActivity hands over.
     */
    fun signIn(activity: Activity) {
        click(activity, text = activity.getString(R.string.policy_accept_button))
        idleUntil("onboarding") { find(activity, tag = "onboard_button") != null }
        click(activity, tag = "onboard_button")
        idleUntil("page 2") { !texts(activity).contains(activity.getString(R.string.onboarding_title_step1)) }
        click(activity, tag = "onboard_button")
        idleUntil("page 3") { texts(activity).contains(activity.getString(R.string.connect)) }
        click(activity, tag = "onboard_button")
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent())
        idleUntil("the hand-over to MainActivity") { activity.isFinishing }
    }

    fun nodes(activity: Activity, mergingEnabled: Boolean = true): List<SemanticsNode> {
        val root = composeRoot(activity.window.decorView) ?: return emptyList()
        root.measureAndLayoutForTest()
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled)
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    fun composeRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
