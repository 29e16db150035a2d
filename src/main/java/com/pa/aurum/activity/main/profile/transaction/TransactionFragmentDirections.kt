/*
 * Exposes two global navigation actions in this fragment's scope by delegating to
 * MainNavigationDirections; the private constructor leaves the companion functions as the only
 * entry points.
 */
package com.pa.aurum.activity.main.profile.transaction

import androidx.navigation.NavDirections

import com.pa.aurum.MainNavigationDirections

class TransactionFragmentDirections private constructor() {
  companion object {
    fun actionGlobalSupportFragment(): NavDirections =
        MainNavigationDirections.actionGlobalSupportFragment()

    fun actionGlobalNoInternetFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNoInternetFragment()
  }
}
