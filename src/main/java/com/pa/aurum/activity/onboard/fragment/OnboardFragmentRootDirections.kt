/*
 * Gives the onboarding root screen three global navigation actions (no-internet, support, app
 * version), each delegated to OnboardNavigationDirections; the private constructor leaves only the
 * companion functions usable.
 */
package com.pa.aurum.activity.onboard.fragment

import androidx.navigation.NavDirections
import com.pa.aurum.OnboardNavigationDirections

class OnboardFragmentRootDirections private constructor() {
    companion object {
        fun actionGlobalNoInternetFragment(): NavDirections =
                OnboardNavigationDirections.actionGlobalNoInternetFragment()

        fun actionGlobalSupportFragment(): NavDirections =
                OnboardNavigationDirections.actionGlobalSupportFragment()

        fun actionGlobalAppVersionFragment(): NavDirections =
                OnboardNavigationDirections.actionGlobalAppVersionFragment()
    }
}
