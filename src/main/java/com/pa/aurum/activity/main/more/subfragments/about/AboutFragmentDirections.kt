/*
 * Static navigation actions for the about screen. The two global ones forward to
 * MainNavigationDirections, and the local one builds an argument-free action toward the web view
 * destination.
 */
package com.pa.aurum.activity.main.more.subfragments.about

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pa.aurum.MainNavigationDirections
import com.pa.aurum.R

class AboutFragmentDirections private constructor() {
  companion object {
    fun actionGlobalSupportFragment(): NavDirections =
        MainNavigationDirections.actionGlobalSupportFragment()

    fun actionGlobalNoInternetFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNoInternetFragment()

    fun actionAboutFragmentToWebViewFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_aboutFragment_to_webViewFragment)
  }
}
