/*
 * Lists the navigation actions available from the policy screen. Its own action to the onboarding
 * screen is built straight from the action id and carries no arguments. The three global actions
 * are delegated to OnboardNavigationDirections.
 */
package com.pa.aurum.activity.onboard.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pa.aurum.OnboardNavigationDirections
import com.pa.aurum.R

class PolicyFragmentDirections private constructor() {
    companion object {
        fun actionPolicyFragmentToOnboardFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_policyFragment_to_onboardFragment)

        fun actionGlobalNoInternetFragment(): NavDirections =
                OnboardNavigationDirections.actionGlobalNoInternetFragment()

        fun actionGlobalSupportFragment(): NavDirections =
                OnboardNavigationDirections.actionGlobalSupportFragment()

        fun actionGlobalAppVersionFragment(): NavDirections =
                OnboardNavigationDirections.actionGlobalAppVersionFragment()
    }
}
