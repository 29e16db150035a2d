/*
 * Directions from the no-internet screen. Both forward to the withdraw graph's global actions, so
 * they resolve to the same action ids.
 */
package com.pa.aurum

import androidx.navigation.NavDirections

class NoInternetFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalNoInternetFragment(): NavDirections =
        WithdrawNavigationDirections.actionGlobalNoInternetFragment()

    public fun actionGlobalSupportFragment(): NavDirections =
        WithdrawNavigationDirections.actionGlobalSupportFragment()
  }
}
