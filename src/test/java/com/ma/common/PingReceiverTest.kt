/*
 * Checks the ping-pong broadcast exchange: a ping naming a package must be answered with one pong
 * broadcast aimed at a fixed receiver class in that package, carrying this app's id.
 */
package com.ma.common

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PingReceiverTest {

    @Test
    fun pingFromTheManifestReceiverIsAnsweredWithAPongToTheSender() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The intent names PingReceiver explicitly, and the extra carries the package that should
        // receive the answer.
        context.sendBroadcast(
            Intent().setClassName(context, PingReceiver::class.java.name).putExtra(PING_EXTRA_TAG, "com.helper.app")
        )
        // Runs the queued broadcast so the receiver has answered before the assertions.
        ShadowLooper.idleMainLooper()

        // single fails if there are no pong broadcasts or more than one.
        val pong = shadowOf(context as android.app.Application).broadcastIntents.single { it.action == PONG_ACTION }
        assertEquals("com.helper.app", pong.component?.packageName)
        assertEquals("com.ma.pong_receiver.PongReceiver", pong.component?.className)
        assertEquals("com.pa.aurum", pong.getStringExtra(PONG_EXTRA_TAG))
    }
}
