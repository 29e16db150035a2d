/*
 * Provides the More screen's navigation actions as NavDirections objects, each pairing an action
 * id with an argument Bundle. Parameterless actions use ActionOnlyNavDirections, and the two
 * global actions forward to MainNavigationDirections. Only the onboarding action carries an
 * argument.
 */
package com.pa.aurum.activity.main.more

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pa.aurum.MainNavigationDirections
import com.pa.aurum.R

class MoreFragmentDirections private constructor() {
  /**
   * As a data class it compares equal by its tutorialOpening value.
   */
  private data class ActionOtherFragmentToOnboardFragmentRoot(
    val tutorialOpening: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_otherFragment_to_onboardFragmentRoot

    /**
     * A fresh Bundle is built on every read under the key tutorialOpening, which the destination
     * must read by that exact name.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("tutorialOpening", this.tutorialOpening)
        return result
      }
  }

  companion object {
    public fun actionOtherFragmentToFaqFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_otherFragment_to_faqFragment)

    public fun actionOtherFragmentToSupportFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_otherFragment_to_supportFragment)

    public fun actionOtherFragmentToAwardsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_otherFragment_to_awardsFragment)

    public fun actionOtherFragmentToAboutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_otherFragment_to_aboutFragment)

    public
        fun actionOtherFragmentToOnboardFragmentRoot(tutorialOpening: Boolean = false): NavDirections
            = ActionOtherFragmentToOnboardFragmentRoot(tutorialOpening)

    public fun actionGlobalNoInternetFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNoInternetFragment()

    public fun actionGlobalSupportFragment(): NavDirections =
        MainNavigationDirections.actionGlobalSupportFragment()
  }
}
