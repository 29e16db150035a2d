package com.pa.aurum.activity.onboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.ma.common.core.models.NetworkError
import com.ma.common.database.SharedStorage
import com.pa.aurum.App
import com.pa.aurum.AppScreen
import com.pa.aurum.R
import com.pa.aurum.StandInBackend
import com.pa.aurum.activity.main.MainActivity
import com.pa.aurum.activity.serverNotAvailable.NotAvailableActivity
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import standin.backend.BackendServer

/** The app from its launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OnboardActivityTest {

    companion object {
        @JvmField
        @ClassRule
        val backend = StandInBackend()
    }

    private val app = ApplicationProvider.getApplicationContext<App>()

    @After
    fun backendUp() {
        // A test may stop it; the next test's App reads the new address when it is created.
        if (!backend.process.isAlive) backend.start()
    }

    private fun string(id: Int) = app.getString(id)

    @Test
    fun newUserAcceptsPolicySignsInAndReachesMain() {
        // No account to give: the first sign-in fails.
        System.setProperty(GoogleSignIn.EMAIL_PROPERTY, "")
        val activity = AppScreen.launch().get()
        val accept = string(R.string.policy_accept_button)
        AppScreen.idleUntil("the policy") { AppScreen.find(activity, text = accept) != null }

        AppScreen.click(activity, text = accept)
        AppScreen.idleUntil("onboarding") { AppScreen.find(activity, tag = "onboard_button") != null }
        assertTrue(SharedStorage(app).policyAccepted)
        AppScreen.click(activity, tag = "onboard_button")
        AppScreen.idleUntil("page 2") { !AppScreen.texts(activity).contains(string(R.string.onboarding_title_step1)) }
        AppScreen.click(activity, tag = "onboard_button")
        AppScreen.idleUntil("page 3") { AppScreen.texts(activity).contains(string(R.string.connect)) }
        AppScreen.click(activity, tag = "onboard_button")

        // A sign-in that fails at Google's end brings the button back for another try.
        var picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent())
        AppScreen.idleUntil("the sign-in button again") { AppScreen.find(activity, tag = "onboard_button") != null }
        assertTrue(!activity.isFinishing)
        System.setProperty(GoogleSignIn.EMAIL_PROPERTY, "new.user@example.com")
        AppScreen.click(activity, tag = "onboard_button")

        // The account picker: answered as the user picking the account.
        picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent())
        AppScreen.idleUntil("MainActivity") { activity.isFinishing }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val storage = SharedStorage(app)
        assertTrue(storage.token.isNotBlank())
        assertNotEquals(0, storage.account_id)
        assertTrue(storage.isAuthorized)
        val main = AppScreen.start(next).get()
        assertTrue(!main.isFinishing)
    }

    @Test
    fun unreachableBackendShowsNoInternetUntilConnected() {
        val port = URI(System.getProperty(BackendServer.API_URL_PROPERTY)).port
        backend.stop()
        val activity = AppScreen.launch().get()
        val message = string(R.string.no_internet_screen_msg)
        AppScreen.idleUntil("the no-internet screen") { AppScreen.texts(activity).contains(message) }

        // The backend is back at the same address, and the system reports the connection: the
        // broadcast reaches App's receiver, and the app goes on from the splash.
        backend.start(port)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        AppScreen.idleUntil("the policy") { AppScreen.find(activity, text = string(R.string.policy_accept_button)) != null }
    }

    @Test
    fun unauthorizedAnswerSignsOutAndReturnsToOnboarding() {
        // A session the backend does not know: the splash sends it to MainActivity, whose first
        // calls are answered as unauthorized.
        SharedStorage(app).apply {
            account_id = 4242
            token = "stale"
            isAuthorized = true
            policyAccepted = true
        }
        val onboard = AppScreen.launch().get()
        AppScreen.idleUntil("MainActivity") { onboard.isFinishing }
        val main = AppScreen.start(shadowOf(onboard).nextStartedActivity).get()
        AppScreen.idleUntil("the relogin") { main.isFinishing }

        assertEquals(OnboardActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        val storage = SharedStorage(app)
        assertEquals(0, storage.account_id)
        assertEquals("", storage.token)
    }

    @Test
    fun serverErrorOpensTheServerNotAvailableScreen() {
        // A null minimum version makes the stand-in answer the version check with HTTP 500; it
        // comes back at the address the App created for this test already points to.
        backend.stop()
        backend.start(URI(System.getProperty(BackendServer.API_URL_PROPERTY)).port) { data ->
            data.replace(Regex("\"minAppVersion\"\\s*:\\s*\"[^\"]*\""), "\"minAppVersion\": null")
        }

        val onboard = AppScreen.launch().get()
        AppScreen.idleUntil("the server error") { onboard.isFinishing }
        val next = shadowOf(onboard).nextStartedActivity
        assertEquals(NotAvailableActivity::class.java.name, next.component!!.className)
        assertEquals(NetworkError.SERVER_NOT_AVAILABLE, next.getSerializableExtra("state"))
        val screen = AppScreen.start(next).get()
        assertEquals(string(R.string.server_error_description), screen.findViewById<TextView>(R.id.server_error_description).text.toString())
        backend.stop()
    }
}
