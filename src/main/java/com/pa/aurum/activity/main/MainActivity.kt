/*
 * Hosts the app's Compose UI and reacts to the view model's screen state by opening error screens
 * or calling relogin. onCreate sets the content and keeps its nav controller in a field so that
 * onNewIntent can pass later deep links to it, then collects screenState in lifecycleScope. Each
 * onStart refreshes the push token and launches the country code and APK link requests. Network
 * and server errors both open NotAvailableActivity with a "state" extra, but only the server error
 * finishes this activity.
 */
package com.pa.aurum.activity.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.ma.common.core.models.NetworkError
import com.ma.common.network.network.NetworkManager
import com.ma.countrycode.CountryCodeManager
import com.ma.metrics.EventSender
import com.pa.aurum.UserBalanceManager
import com.pa.aurum.activity.serverNotAvailable.NotAvailableActivity
import com.pa.aurum.pushToken.DEEPLINK_DATA_TAG
import com.pa.aurum.pushToken.PushTokenManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    val viewModel: MainActivityViewModel by viewModels()
    /**
     * Stays null until the composition in setContent runs, so a deep link arriving in onNewIntent
     * before then is dropped by the safe call.
     */
    private var navController: NavController? = null

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    lateinit var balanceManager: UserBalanceManager

    @Inject
    lateinit var eventSender: EventSender

    @Inject
    lateinit var pushTokenManager: PushTokenManager

    @Inject
    lateinit var countryCodeManager: CountryCodeManager

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The extra's value replaces the intent data, because handleDeepLink reads the deep link
        // from the intent's data.
        intent.getStringExtra(DEEPLINK_DATA_TAG)?.let { intent.data = Uri.parse(it) }
        navController?.handleDeepLink(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A push message's deep link comes as an extra; the nav controller handles the intent's data
        // once its graph is set.
        intent.getStringExtra(DEEPLINK_DATA_TAG)?.let { intent.data = Uri.parse(it) }
        // Resizes the window so the layout shrinks when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setContent {
            val controller = rememberNavController()
            // Runs again on each recomposition, but rememberNavController returns the same
            // instance each time, so the field keeps one controller.
            navController = controller
            Main(
                activity = this,
                navController = controller,
                balanceManager = balanceManager,
                networkManager = networkManager
            )
        }
        eventSender.reportUserProfile(
            mapOf("appPath" to this.filesDir.path)
        )
        lifecycleScope.launch {
            // Runs in lifecycleScope, so each emitted state is applied until the activity is
            // destroyed, not only while it is visible.
            viewModel.screenState.collect { state ->
                applyState(state)
            }
        }
        supportActionBar?.elevation = 0f
    }

    private fun applyState(state: MainActivityState) {
        when(state) {
            is MainActivityState.Content -> {

            }
            is MainActivityState.NetworkError -> {
                showInternetErrorState()
            }
            is MainActivityState.ServerError -> {
                showServerErrorState()
            }
            is MainActivityState.Unauthorized -> {
                relogin()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Called on every onStart, including each return from the background.
        pushTokenManager.updatePushTokenImmediately()
        lifecycleScope.launch {
            getCountryCode()
        }
        lifecycleScope.launch {
            viewModel.getHuaweiApkLink()
        }
    }

    /**
     * A child coroutine in lifecycleScope runs getAndSaveCountryCode and resumes the continuation
     * once with its result.
     */
    suspend fun getCountryCode(): String = suspendCancellableCoroutine<String> { continuation ->
        lifecycleScope.launch {
            continuation.resume(countryCodeManager.getAndSaveCountryCode(lifecycleScope))
        }
    }

    private fun showInternetErrorState() {
        val intent = Intent(this, NotAvailableActivity::class.java)
        // This activity stays on the back stack here, unlike the server error case.
        intent.putExtra("state", NetworkError.NETWORK_NOT_AVAILABLE)
        startActivity(intent)
    }

    fun showServerErrorState() {
        val intent = Intent(this, NotAvailableActivity::class.java)
        intent.putExtra("state", NetworkError.SERVER_NOT_AVAILABLE)
        startActivity(intent)
        // Removes this activity, so going back from the error screen does not return to it.
        finish()
    }
}
