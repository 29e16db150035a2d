/*
 * Gives this fragment named access to the onboarding graph's global actions. Each function returns
 * the matching NavDirections from OnboardNavigationDirections, and the private constructor leaves
 * the companion functions as the only entry point.
 */
package com.pa.aurum.activity.onboard.fragment

import androidx.navigation.NavDirections
import com.pa.aurum.OnboardNavigationDirections

class AppVersionFragmentDirections private constructor() {
  companion object {
    fun actionGlobalNoInternetFragment(): NavDirections =
        OnboardNavigationDirections.actionGlobalNoInternetFragment()

    fun actionGlobalSupportFragment(): NavDirections =
        OnboardNavigationDirections.actionGlobalSupportFragment()

    fun actionGlobalAppVersionFragment(): NavDirections =
        OnboardNavigationDirections.actionGlobalAppVersionFragment()
  }
}
