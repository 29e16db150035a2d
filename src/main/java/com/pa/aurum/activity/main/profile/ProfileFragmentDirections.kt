/*
 * Holds navigation actions from the profile screen: one to the transaction screen and two global
 * actions taken from MainNavigationDirections, none with parameters. The private constructor means
 * only the companion functions are used.
 */
package com.pa.aurum.activity.main.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pa.aurum.MainNavigationDirections
import com.pa.aurum.R

class ProfileFragmentDirections private constructor() {
  companion object {
    fun actionProfileFragmentToTransactionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_transactionFragment)

    fun actionGlobalNoInternetFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNoInternetFragment()

    fun actionGlobalSupportFragment(): NavDirections =
        MainNavigationDirections.actionGlobalSupportFragment()
  }
}
