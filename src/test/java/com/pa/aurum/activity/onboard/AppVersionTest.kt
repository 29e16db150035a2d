/*
 * Runs the app from its launcher against a backend whose data asks for a minimum app version above
 * the installed one, and checks that the update screen appears and that its button opens the store
 * page.
 */
package com.pa.aurum.activity.onboard

import androidx.test.core.app.ApplicationProvider
import com.pa.aurum.App
import com.pa.aurum.AppScreen
import com.pa.aurum.R
import com.pa.aurum.StandInBackend
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The backend stand-in asks for a version above the app's 2.7.1. */
@RunWith(RobolectricTestRunner::class)
class AppVersionTest {

    /**
     * The regex rewrites the minAppVersion string, allowing any spaces around the colon; if the
     * key were missing, the data would pass unchanged.
     */
    companion object {
        @JvmField
        @ClassRule
        val backend = StandInBackend { data ->
            data.replace(Regex("\"minAppVersion\"\\s*:\\s*\"[^\"]*\""), "\"minAppVersion\": \"9.0.0\"")
        }
    }

    @Test
    fun versionBelowMinimumShowsUpdateScreenThatOpensTheStore() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val activity = AppScreen.launch().get()
        AppScreen.idleUntil("the update screen") { AppScreen.find(activity, text = app.getString(R.string.app_version_title)) != null }

        AppScreen.click(activity, text = app.getString(R.string.app_version_btn))
        // The button starts a view intent on the store's details address for this app's package.
        assertEquals("market://details?id=com.pa.aurum", shadowOf(activity).nextStartedActivity.dataString)
    }
}
