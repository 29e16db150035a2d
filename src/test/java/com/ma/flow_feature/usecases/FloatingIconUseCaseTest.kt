/*
 * Starts the floating icon through FloatingIconUseCase with and without the overlay permission,
 * checking the return value and the service intent.
 */
package com.ma.flow_feature.usecases

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ma.common.core.models.IconCoordinates
import com.ma.floatingicon.FloatingAppIconService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(AndroidJUnit4::class)
class FloatingIconUseCaseTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun iconServiceStartsOnlyWithTheOverlayPermission() {
        // Without the permission, action returns false and no service is started.
        ShadowSettings.setCanDrawOverlays(false)
        assertFalse(FloatingIconUseCase().action(app, "https://example.org/icon.png", IconCoordinates(10, 300)))
        assertNull(shadowOf(app).nextStartedService)

        ShadowSettings.setCanDrawOverlays(true)
        assertTrue(FloatingIconUseCase().action(app, "https://example.org/icon.png", IconCoordinates(10, 300)))
        // nextStartedService consumes the intent, so this reads the one started by the second
        // call.
        val intent = shadowOf(app).nextStartedService
        assertEquals(FloatingAppIconService::class.java.name, intent.component!!.className)
        assertEquals("https://example.org/icon.png", intent.getStringExtra(FloatingAppIconService.ICON_URL_TAG))
        // The coordinates travel as JSON text, so IconCoordinates(10, 300) becomes
        // {"x":10,"y":300}.
        assertEquals("{\"x\":10,\"y\":300}", intent.getStringExtra(FloatingAppIconService.ICON_COORDINATES_TAG))
    }
}
