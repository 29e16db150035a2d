/*
 * Checks that the permission deep links reach the right screens. settingsActionFrom sends a view
 * intent with an aurum link to MainActivity for a user signed in through FlowScreens, and waits
 * for the screen with the given title. It then clears the activities recorded so far, taps the
 * permission button and returns the action of the one activity that button started. Each test
 * compares that action with the system settings action for its permission.
 */
package com.pa.aurum.activity.permission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.pa.aurum.App
import com.pa.aurum.AppScreen
import com.pa.aurum.R
import com.pa.aurum.StandInBackend
import com.pa.aurum.activity.flow.FlowScreens
import com.pa.aurum.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionTest {

    companion object {
        @JvmField
        @ClassRule
        val backend = StandInBackend()
    }

    private val app = ApplicationProvider.getApplicationContext<App>()

    /** Opens the permission screen at [link] for a signed-in user and taps its "Open settings" button; gives the started action. */
    private fun settingsActionFrom(link: String, email: String, title: Int): String? {
        // The intent carries both the link as data and an explicit MainActivity component, so the
        // activity receives the link as it would from outside.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link), app, MainActivity::class.java)
        FlowScreens.signedInMain(email, intent)
        AppScreen.idleUntil("the screen titled ${app.getString(title)}") { FlowScreens.find(app.getString(title)) != null }

        // Empties the queue of started activities recorded during sign-in and navigation, so the
        // next one read is the button's; the loop stops at the first null.
        while (shadowOf(app).nextStartedActivity != null) Unit
        FlowScreens.click(app.getString(R.string.permission_btn))
        // If the button started nothing, nextStartedActivity is null and this line throws, which
        // fails the test.
        return shadowOf(app).nextStartedActivity.action
    }

    @Test
    fun usageDeepLinkOpensTheUsageScreenWhoseButtonOpensTheSettings() {
        assertEquals(
            Settings.ACTION_USAGE_ACCESS_SETTINGS,
            settingsActionFrom("aurum://permission/usage/", "usage@example.org", R.string.permission_usage_title)
        )
    }

    @Test
    fun overlayDeepLinkOpensTheOverlayScreenWhoseLabelledButtonOpensTheSettings() {
        assertEquals(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            settingsActionFrom("aurum://permission/overlay/", "overlay@example.org", R.string.permission_floating_icon_title)
        )
    }
}
