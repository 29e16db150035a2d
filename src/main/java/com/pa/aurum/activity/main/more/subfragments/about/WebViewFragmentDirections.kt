/*
 * Exposes only the two global navigation actions from MainNavigationDirections for the web view
 * screen and has no local actions.
 */
package com.pa.aurum.activity.main.more.subfragments.about

import androidx.navigation.NavDirections
import com.pa.aurum.MainNavigationDirections

class WebViewFragmentDirections private constructor() {
  companion object {
    fun actionGlobalSupportFragment(): NavDirections =
        MainNavigationDirections.actionGlobalSupportFragment()

    fun actionGlobalNoInternetFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNoInternetFragment()
  }
}
