/*
 * Builds the NavDirections used from the FAQ screen. One is a local action to the detail screen,
 * and two are global actions passed through from MainNavigationDirections. The companion is the
 * only way to reach them.
 */
package com.pa.aurum.activity.main.more.subfragments.faq

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pa.aurum.MainNavigationDirections
import com.pa.aurum.R

class FaqFragmentDirections private constructor() {
  companion object {
    fun actionFaqFragmentToFaqMoreFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_faqFragment_to_faqMoreFragment)

    fun actionGlobalNoInternetFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNoInternetFragment()

    fun actionGlobalSupportFragment(): NavDirections =
        MainNavigationDirections.actionGlobalSupportFragment()
  }
}
