/*
 * Global actions of the withdraw graph. NoInternetFragmentDirections forwards to these, so
 * changing an id here also changes what that class returns.
 */
package com.pa.aurum

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class WithdrawNavigationDirections private constructor() {
  companion object {
    public fun actionGlobalNoInternetFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_noInternetFragment)

    public fun actionGlobalSupportFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_supportFragment)
  }
}
