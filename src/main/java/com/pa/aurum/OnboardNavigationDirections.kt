/*
 * Global actions of the onboarding graph: the same no-internet and support actions as the other
 * graphs, plus one for the app-version screen. None takes arguments.
 */
package com.pa.aurum

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class OnboardNavigationDirections private constructor() {
  companion object {
    public fun actionGlobalNoInternetFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_noInternetFragment)

    public fun actionGlobalSupportFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_supportFragment)

    public fun actionGlobalAppVersionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_appVersionFragment)
  }
}
