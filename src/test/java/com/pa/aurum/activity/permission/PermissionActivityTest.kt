/*
 * Builds PermissionActivity from an intent whose permissionType extra asks for the overlay
 * permission, with no backend. It checks the title and description that this type selects, then
 * clicks the request button and expects the overlay settings for this package to open and the
 * activity to finish.
 */
package com.pa.aurum.activity.permission

import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.button.MaterialButton
import com.ma.common.core.models.Permissions
import com.pa.aurum.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PermissionActivityTest {

    @Test
    fun overlayTypeShowsItsTextAndOpensTheOverlaySettings() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The extra alone decides which permission the screen explains and which settings page its
        // button opens.
        val intent = Intent(context, PermissionActivity::class.java)
            .putExtra("permissionType", Permissions.ACTION_MANAGE_OVERLAY_PERMISSION)
        val activity = Robolectric.buildActivity(PermissionActivity::class.java, intent).setup().get()

        assertEquals(context.getString(R.string.permission_floating_icon_title),
            activity.findViewById<TextView>(R.id.permission_request_title).text.toString())
        assertEquals(context.getString(R.string.permission_floating_icon_desription),
            activity.findViewById<TextView>(R.id.permission_request_description).text.toString())

        // The click may post its work, so the main looper is idled before the started intent is
        // read.
        activity.findViewById<MaterialButton>(R.id.permission_request_btn).performClick()
        ShadowLooper.idleMainLooper()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.action)
        // The settings page is aimed at this app through a package URI.
        assertEquals("package:com.pa.aurum", settings.dataString)
        // The screen closes itself once it has handed over to settings.
        assertTrue(activity.isFinishing)
    }
}
