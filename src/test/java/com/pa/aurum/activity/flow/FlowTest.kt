package com.pa.aurum.activity.flow

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.ma.common.database.AppDatabase
import com.pa.aurum.App
import com.pa.aurum.AppScreen
import com.pa.aurum.R
import com.pa.aurum.StandInBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The task screen, opened from Home, against the backend stand-in (stubs/backend/data.json). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class FlowTest {

    companion object {
        @JvmField
        @ClassRule
        val backend = StandInBackend()
    }

    private val app = ApplicationProvider.getApplicationContext<App>()

    private fun string(id: Int) = app.getString(id)

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun startTaskThenOpenItsLink() {
        FlowScreens.allowUsageAccess()
        FlowScreens.signedInMain("open.url@example.org")
        FlowScreens.openTask("Visit our partner's page")
        val openLink = string(R.string.action_title_open_url)
        assertFalse(FlowScreens.texts().contains(openLink))

        FlowScreens.click(string(R.string.start_btn_text))
        // The step's button is absent before start, as checked above, and can be clicked only once
        // it is the current step.
        AppScreen.idleUntil("the open-link step") { FlowScreens.isEnabled(openLink) }
        FlowScreens.click(openLink)
        // Pops started intents whose data is some other address. It stops at the partner URL, at
        // an intent without data, or when the queue is empty, and asserts nothing.
        while (nextStarted()?.dataString?.let { it != "https://partner.app-host.example/" } == true) Unit

        // The part is patched; the stand-in then gives the reward step, the last one.
        AppScreen.idleUntil("the task done") { FlowScreens.find(string(R.string.flow_message_completed)) != null }
        // Task 102 as stored in the Room database; the !! throws if it was never saved.
        val saved = runBlocking { AppDatabase.getDatabase(app).flowDao().getById(102) }!!
        assertTrue(saved.subtasks.all { it.isCompleted })
    }

    @Test
    fun runStepOfAnAppNotInstalledOpensItsStorePage() {
        FlowScreens.allowUsageAccess()
        FlowScreens.signedInMain("run@example.org")
        FlowScreens.openTask("Install Sample Notes")
        FlowScreens.click(string(R.string.start_btn_text))

        val copy = string(R.string.action_title_copy_request)
        AppScreen.idleUntil("the copy step") { FlowScreens.isEnabled(copy) }
        FlowScreens.click(copy)
        val install = string(R.string.action_title_install)
        AppScreen.idleUntil("the install step") { FlowScreens.isEnabled(install) }
        FlowScreens.click(install)
        val run = string(R.string.action_title_run)
        AppScreen.idleUntil("the run step") { FlowScreens.isEnabled(run) }
        // Empties the queue of whatever the earlier steps started, so the intent read after the
        // run click is that click's.
        while (nextStarted() != null) Unit

        FlowScreens.click(run)
        val store = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.example.samplenotes", store.dataString)
        assertEquals("com.android.vending", store.`package`)
    }
}
