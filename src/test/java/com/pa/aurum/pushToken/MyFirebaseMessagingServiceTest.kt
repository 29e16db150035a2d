package com.pa.aurum.pushToken

import android.app.Application
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.ma.common.core.decrypt.base.EncryptionUseCase
import com.ma.common.core.models.authorization.request.AuthData
import com.ma.common.core.models.authorization.request.AuthRequest
import com.ma.common.core.models.authorization.request.DeviceInfo
import com.ma.common.core.models.authorization.result.ResponseSuccess
import com.ma.common.core.models.flow.ResponseStatus
import com.ma.common.database.SharedStorage
import com.ma.common.network.ApplicationCallback
import com.ma.common.network.network.ResponseDecryptor
import com.ma.common.network.network.di.ApiModule
import com.ma.common.network.network.di.RetrofitClientBuilder
import com.ma.countrycode.CountryCodeManager
import com.ma.metrics.EventSender
import com.pa.aurum.AppScreen
import com.pa.aurum.R
import com.pa.aurum.activity.main.MainActivity
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendServer

/**
 * A push message for a signed-in user: the messaging service shows it, and its tap opens its deep
 * link in MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MyFirebaseMessagingServiceTest {

    companion object {
        private lateinit var backend: Process

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendServer.startForApp()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend.destroy()
        }
    }

    private class Session : ApplicationCallback {
        override val projectName = "Aurum"
        override val applicationId = "com.pa.aurum"
        override val applicationVersionName = "2.7.1"
        override val applicationVersionCode = 6337
        override val apiCode = "Android 15"
        override var token = ""
        override val locale: Locale = Locale.US
        override var accountId = 0
        override val language = "en"
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun signIn(email: String) = runBlocking {
        val session = Session()
        val api = ApiModule().provide(RetrofitClientBuilder(session))
        val device = DeviceInfo("device", "15", "RU", "android", "UTC", "display", "Pixel", "false", "Pixel 8", "/data/app", false)
        val request = EncryptionUseCase.execute(AuthRequest("google", AuthData(email, "id-token"), "", device, ""))
        val body = ResponseDecryptor.decryptResponse("TEST", api.auth(request.replace("\n", "")).string())
        val account = (CountryCodeManager(api, EventSender()).parseResponse(body, ResponseSuccess::class.java)
            as ResponseStatus.Success<*>).response as ResponseSuccess
        SharedStorage(app).apply {
            policyAccepted = true
            isAuthorized = true
            token = account.token
            account_id = account.account_id
        }
    }

    @Test
    fun chatMessageIsShownAndItsTapOpensTheChat() {
        signIn("push@example.org")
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

        val activity = AppScreen.start(shadowOf(notification.contentIntent).savedIntent).get()
        assertEquals(MainActivity::class.java, activity.javaClass)
        AppScreen.idleUntil("the chat") { AppScreen.texts(activity).contains(activity.getString(R.string.more_support)) }
        // The chat screen cancels the chat notification when it opens.
        assertNull(notifications.getNotification(GROUP_ID_CHAT))
    }
}
