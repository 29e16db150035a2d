/*
 * Supplies the navigation actions the home screen can fire: two argument-free actions to the flow
 * and story screens, and two global actions passed through unchanged from
 * MainNavigationDirections.
 */
package com.pa.aurum.activity.main.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pa.aurum.MainNavigationDirections
import com.pa.aurum.R

/**
 * The private constructor means the factory functions are reached only through the companion
 * object, never through an instance.
 */
class HomeFragmentDirections private constructor() {
  companion object {
    public fun actionHomeFragmentToFlowFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_flowFragment)

    public fun actionHomeFragmentToStoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_storyFragment)

    public fun actionGlobalNoInternetFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNoInternetFragment()

    public fun actionGlobalSupportFragment(): NavDirections =
        MainNavigationDirections.actionGlobalSupportFragment()
  }
}
