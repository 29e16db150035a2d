/*
 * Static factory for navigation actions leaving the withdraw-creation screen: the result action
 * carries no arguments, and the two global actions delegate to WithdrawNavigationDirections.
 */
package com.pa.aurum.activity.withdraw.create

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pa.aurum.R
import com.pa.aurum.WithdrawNavigationDirections

class WithdrawCreateFragmentDirections private constructor() {
  companion object {
    fun actionWithdrawCreateFragmentToWithdrawResultFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_withdrawCreateFragment_to_withdrawResultFragment)

    fun actionGlobalNoInternetFragment(): NavDirections = WithdrawNavigationDirections.actionGlobalNoInternetFragment()

    fun actionGlobalSupportFragment(): NavDirections = WithdrawNavigationDirections.actionGlobalSupportFragment()
  }
}
