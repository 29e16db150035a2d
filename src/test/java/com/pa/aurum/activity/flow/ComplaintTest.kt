package com.pa.aurum.activity.flow

import androidx.test.core.app.ApplicationProvider
import com.pa.aurum.App
import com.pa.aurum.AppScreen
import com.pa.aurum.R
import com.pa.aurum.StandInBackend
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A task that runs out of time offers a complaint, which is sent to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class ComplaintTest {

    companion object {
        // The partner page task (102) gives one second for its open-link step, the weather task (103,
        // for RU) one second for its change-country step, and GET location answers KZ.
        @JvmField
        @ClassRule
        val backend = StandInBackend { data ->
            data.replace(Regex("(\"type\"\\s*:\\s*\"(?:openUrl|changeCountry)\"[^}]*?\"duration\"\\s*:\\s*)\\d+"), "$11")
                .replace("\"country\": \"RU\"", "\"country\": \"KZ\"")
        }
    }

    private val app = ApplicationProvider.getApplicationContext<App>()

    private fun string(id: Int) = app.getString(id)

    /** Starts the task from Home; its step's time runs out, and the refresh after the countdown finds it failed. */
    private fun startUntilTheComplaintOffer(email: String, task: String) {
        FlowScreens.allowUsageAccess()
        FlowScreens.signedInMain(email)
        FlowScreens.openTask(task)
        FlowScreens.click(string(R.string.start_btn_text))
        AppScreen.idleUntil("the complaint offer", timeoutMs = 30_000) {
            FlowScreens.find(string(R.string.dialog_complaint_offer_title)) != null
        }
    }

    @Test
    fun failedTaskComplaintIsSent() {
        startUntilTheComplaintOffer("complaint@example.org", "Visit our partner's page")
        FlowScreens.click(string(R.string.dialog_complaint_offer_change))

        val hint = string(R.string.reason_drop_hint_complaint)
        // Once resumed the screen loads its reasons again (the task came from Home without a
        // locale), which closes the list; the user taps after that has settled.
        val settled = System.currentTimeMillis() + 1_000
        AppScreen.idleUntil("the complaint screen") { FlowScreens.find(hint) != null && System.currentTimeMillis() > settled }
        FlowScreens.click(hint)
        AppScreen.idleUntil("the reasons") { FlowScreens.find("The app would not start") != null }
        FlowScreens.click("The app would not start")
        FlowScreens.type("The page did not open")
        FlowScreens.click(string(R.string.send_complain_btn))

        AppScreen.idleUntil("the sent dialog") { FlowScreens.find(string(R.string.dialog_complaint_sent_title)) != null }
    }

    @Test
    fun changeCountryStepPastItsWindowFailsTheTask() {
        // The app finishes this step itself and can't here (KZ, not RU).
        startUntilTheComplaintOffer("country@example.org", "Try Sample Weather for a minute")
    }
}
