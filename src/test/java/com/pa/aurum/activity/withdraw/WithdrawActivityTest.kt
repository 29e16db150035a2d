/*
 * Opens WithdrawActivity under Robolectric with a "method" extra of "qiwi", taps the back arrow
 * before any screen has been pushed on top of it, and expects the activity itself to finish.
 */
package com.pa.aurum.activity.withdraw

import android.content.Intent
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.pa.aurum.App
import com.pa.aurum.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {

    /** Its create screen (WithdrawCreateFragment, which reads "method") is left out of the build. */
    @Test
    fun backWithNothingToPopClosesTheScreen() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val intent = Intent(app, WithdrawActivity::class.java).putExtra("method", "qiwi")
        val activity = Robolectric.buildActivity(WithdrawActivity::class.java, intent).setup().get()

        activity.findViewById<ImageView>(R.id.back_withdraw).performClick()
        // The click's work may be posted to the main looper, so the looper is run before
        // isFinishing is read.
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }
}
