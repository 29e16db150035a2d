/*
 * Builds NavDirections for the actions reachable from the splash screen. The two splash-specific
 * actions wrap their action ids directly, and the three global ones return what
 * OnboardNavigationDirections builds. The private constructor leaves the companion as the only way
 * in.
 */
package com.pa.aurum.activity.onboard.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pa.aurum.OnboardNavigationDirections
import com.pa.aurum.R

class SplashFragmentDirections private constructor() {
  companion object {
    fun actionSplashFragmentToPolicyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_policyFragment)

    fun actionSplashFragmentToOnboardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_onboardFragment)

    fun actionGlobalNoInternetFragment(): NavDirections =
        OnboardNavigationDirections.actionGlobalNoInternetFragment()

    fun actionGlobalSupportFragment(): NavDirections =
        OnboardNavigationDirections.actionGlobalSupportFragment()

    fun actionGlobalAppVersionFragment(): NavDirections =
        OnboardNavigationDirections.actionGlobalAppVersionFragment()
  }
}
