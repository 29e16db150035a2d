/*
 * Checks the push path for a signed-in user. A data message with a deep link, title and body is
 * handed straight to MyFirebaseMessagingService.onMessageReceived, and the notification it posts
 * is looked up under GROUP_ID_CHAT, where its channel and group are checked. The activity is then
 * started from that notification's content intent: it must be MainActivity showing the support
 * chat, and the chat notification must be gone by then.
 */
package com.pa.aurum.pushToken

import android.app.Application
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.pa.aurum.AppScreen
import com.pa.aurum.R
import com.pa.aurum.StandInBackend
import com.pa.aurum.StandInUser
import com.pa.aurum.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A push message for a signed-in user: the messaging service shows it, and its tap opens its deep
 * link in MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MyFirebaseMessagingServiceTest {

    companion object {
        @JvmField
        @ClassRule
        val backend = StandInBackend()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun chatMessageIsShownAndItsTapOpensTheChat() {
        StandInUser.signIn("push@example.org")
        // create() runs only the service's onCreate; the message is then given to it directly.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("aurum@fcm.googleapis.com")
                .addData(DEEPLINK_DATA_TAG, "aurum://chatTS/")
                .addData("title", "Support")
                .addData("body", "We have answered your question")
                .build()
        )

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val notification = notifications.getNotification(GROUP_ID_CHAT)
        assertEquals(CHANNEL_TAG_CHAT, notification.channelId)
        assertEquals(GROUP_TAG_CHAT, notification.group)

        // savedIntent is the Intent wrapped in the notification's PendingIntent, started here as a
        // tap on it would.
        val activity = AppScreen.start(shadowOf(notification.contentIntent).savedIntent).get()
        assertEquals(MainActivity::class.java, activity.javaClass)
        AppScreen.idleUntil("the chat") { AppScreen.texts(activity).contains(activity.getString(R.string.more_support)) }
        // The chat screen cancels the chat notification when it opens.
        assertNull(notifications.getNotification(GROUP_ID_CHAT))
    }
}
