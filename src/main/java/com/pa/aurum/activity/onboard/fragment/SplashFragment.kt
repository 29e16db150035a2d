/*
 * Decides where the app goes after the splash screen. Three seconds after each resume it asks
 * SplashRepository whether the fixed version string may still run. The answer, plus stored account
 * data, sends the user to the version screen, the no-internet screen, the policy or onboarding
 * screens, or MainActivity. The delayed callback is cleared before each repost and on stop, so at
 * most one check is pending.
 */
package com.pa.aurum.activity.onboard.fragment

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import androidx.navigation.fragment.findNavController
import com.ma.common.cache.SharedStorage
import com.ma.common.network.models.appVersion.VersionOperability
import com.pa.aurum.App
import com.pa.aurum.BaseFragment
import com.pa.aurum.R
import com.pa.aurum.activity.main.MainActivity
import com.pa.aurum.activity.onboard.SplashRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SplashFragment : BaseFragment(R.layout.fragment_splash) {

    val handler = Handler()

    override fun onResume() {
        super.onResume()
        // Clearing first stops a quick stop-and-resume from queuing a second check next to one
        // still waiting.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            checkAppVersion()
        }, 3000)
    }

    private fun checkAppVersion() {
        val versionCode = "1.5.0"
        scope.launch {
            SplashRepository
                .checkAppVersion(versionCode)
                .catch {
                    Log.e("APP_VERSION", it.message.toString())
                    findNavController().navigate(R.id.action_global_noInternetFragment)
                }
                .collect {
                    when (it) {
                        is VersionOperability.Success -> {
                            Log.i("APP_VERSION", "Success")
                            // Only these two status values act; any other value leaves the splash
                            // screen showing with nothing further scheduled.
                            when (it.response.status) {
                                "operable" -> checkUserAuth()
                                "not_operable" ->
                                    findNavController().navigate(R.id.action_global_appVersionFragment)
                            }
                        }
                        is VersionOperability.Fail -> {
                            Log.i("APP_VERSION", "Fail")
                            findNavController().navigate(R.id.action_global_noInternetFragment)
                        }
                    }
                }
        }
    }

    private fun checkUserAuth() {
        val account = SharedStorage(App.instance).account_id
        // An account id of 0 counts as no signed-in user. Only whether the policyStatus key
        // exists, not its value, picks onboarding over the policy screen.
        if (account == 0) {
            val preferences = requireActivity().getSharedPreferences("local", Context.MODE_PRIVATE)
            if (preferences.contains("policyStatus"))
                findNavController().navigate(R.id.action_splashFragment_to_onboardFragment)
            else
                findNavController().navigate(R.id.action_splashFragment_to_policyFragment)
        } else {
            // A signed-in user skips the onboarding graph; finishing the host activity keeps back
            // from returning to the splash.
            startActivity(Intent(requireActivity(), MainActivity::class.java))
            requireActivity().finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // This keeps a pending check from navigating once the fragment is no longer visible.
        handler.removeCallbacksAndMessages(null)
    }
}
