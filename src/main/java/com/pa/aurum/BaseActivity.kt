/*
 * Base activity for injected screens. It finishes the screen on back while a no-internet view is
 * flagged open, and hides the soft keyboard. relogin clears stored account data, signs out of
 * Google with the same sign-in options getGSO builds, and restarts at onboarding.
 */
package com.pa.aurum

import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.ma.common.database.SharedStorage
import com.pa.aurum.activity.onboard.OnboardActivity
import com.pa.aurum.no_internet.NetworkChangeReceiver
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
open class BaseActivity : Hilt_BaseActivity() {
    /**
     * While true, back finishes this activity instead of running the default back handling.
     */
    var isNoInternetFragmentOpen: Boolean = false

    @Inject
    lateinit var mNetworkReceiver: NetworkChangeReceiver

    @Inject
    lateinit var sharedStorage: SharedStorage

    override fun onBackPressed() {
        if (isNoInternetFragmentOpen)
            finish()
        else
            super.onBackPressed()
    }


    fun hideKeyboard() {
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        var currentFocus = currentFocus
        if (currentFocus == null)
            // With no focused view, a fresh View is used so the hide call still has a receiver to
            // take a window token from.
            currentFocus = View(this)
        inputManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
    }

    fun relogin() {
        // Storage is cleared before onboarding starts so the new screen sees a logged-out state;
        // finish then drops this activity.
        sharedStorage.clear()
        googleSignOut()
        startActivity(Intent(this, OnboardActivity::class.java))
        finish()
    }
    private fun googleSignOut() {
        val googleSignInClient: GoogleSignInClient =
            GoogleSignIn.getClient(this, getGSO())

        // Sign-out is asynchronous and its result is not awaited before relogin continues.
        googleSignInClient.signOut()
    }
    /**
     * Requests email, id, profile and an ID token for the given server client id; googleSignOut
     * builds its client from these options.
     */
    fun getGSO(): GoogleSignInOptions {
        return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestId()
            .requestIdToken(
                "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
            )
            .requestProfile()
            .build()
    }


}
