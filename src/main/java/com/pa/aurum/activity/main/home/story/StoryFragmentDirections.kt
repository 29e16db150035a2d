/*
 * Exposes the global no-internet and support navigation actions for the story screen by delegating
 * to MainNavigationDirections, and its private constructor leaves only the companion functions
 * usable.
 */
package com.pa.aurum.activity.main.home.story

import androidx.navigation.NavDirections
import com.pa.aurum.MainNavigationDirections

class StoryFragmentDirections private constructor() {
  companion object {
    fun actionGlobalNoInternetFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNoInternetFragment()

    fun actionGlobalSupportFragment(): NavDirections =
        MainNavigationDirections.actionGlobalSupportFragment()
  }
}
