/*
 * Global actions of the main graph. Each factory returns a NavDirections with no arguments, ready
 * for NavController.navigate.
 */
package com.pa.aurum

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class MainNavigationDirections private constructor() {
  companion object {
    public fun actionGlobalNoInternetFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_noInternetFragment)

    public fun actionGlobalSupportFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_supportFragment)
  }
}
