/*
 * Gives the navigation targets reachable from the FAQ detail screen by forwarding to the app-wide
 * global actions for the support and no-internet screens.
 */
package com.pa.aurum.activity.main.more.subfragments.faq_more

import androidx.navigation.NavDirections
import com.pa.aurum.MainNavigationDirections

class FaqMoreFragmentDirections private constructor() {
  companion object {
    fun actionGlobalSupportFragment(): NavDirections =
        MainNavigationDirections.actionGlobalSupportFragment()

    fun actionGlobalNoInternetFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNoInternetFragment()
  }
}
