package com.pa.aurum.activity.flow

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.pa.aurum.App
import com.pa.aurum.AppScreen
import com.pa.aurum.StandInUser
import com.pa.aurum.activity.main.MainActivity
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in user's MainActivity, and the Compose nodes of every window on screen (the task
 * screen's dialogs and popups are windows of their own).
 */
object FlowScreens {
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /** Signs in at the backend stand-in as the onboarding does, then starts MainActivity. */
    fun signedInMain(email: String, intent: Intent = Intent(app, MainActivity::class.java)): Activity {
        StandInUser.signIn(email)
        return AppScreen.start(intent).get()
    }

    /** Usage access, so that Home does not send the user to the usage permission screen. */
    fun allowUsageAccess() {
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    /**
     * Robolectric draws no frames, so the layout a frame would run (and with it the lazy lists'
     * newly shown items) is run here before the screen is read.
     */
    fun nodes(): List<SemanticsNode> = windows().flatMap { root ->
        composeRoots(root).flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    fun texts(): List<String> = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    fun find(text: String): SemanticsNode? = nodes().lastOrNull { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }

    fun isEnabled(text: String): Boolean =
        find(text)?.let { !it.config.contains(SemanticsProperties.Disabled) } == true

    fun click(text: String) {
        val node = find(text) ?: throw AssertionError("No \"$text\" on screen: ${texts()}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun type(text: String) {
        val node = nodes().first { it.config.contains(SemanticsActions.SetText) }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens a task from the Home list by its title. */
    fun openTask(title: String) {
        AppScreen.idleUntil("the task on Home") { find(title) != null }
        click(title)
    }

    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.filter { it.isAttachedToWindow }
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
