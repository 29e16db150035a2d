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

    @Test
    fun usageDeepLinkOpensTheUsageScreenWhoseButtonOpensTheSettings() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("aurum://permission/usage/"), app, MainActivity::class.java)
        FlowScreens.signedInMain("usage@example.org", link)
        val title = app.getString(R.string.permission_usage_title)
        AppScreen.idleUntil("the usage screen") { FlowScreens.find(title) != null }

        while (shadowOf(app).nextStartedActivity != null) Unit
        FlowScreens.click(app.getString(R.string.permission_btn))
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun overlayDeepLinkOpensTheOverlayScreenWhoseLabelledButtonOpensTheSettings() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("aurum://permission/overlay/"), app, MainActivity::class.java)
        FlowScreens.signedInMain("overlay@example.org", link)
        val title = app.getString(R.string.permission_floating_icon_title)
        AppScreen.idleUntil("the overlay screen") { FlowScreens.find(title) != null }

        while (shadowOf(app).nextStartedActivity != null) Unit
        FlowScreens.click(app.getString(R.string.permission_btn))
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).nextStartedActivity.action)
    }
}
