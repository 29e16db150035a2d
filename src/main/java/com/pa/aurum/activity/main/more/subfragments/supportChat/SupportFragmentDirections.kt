/*
 * Gives this screen two global navigation actions by delegating to WithdrawNavigationDirections;
 * the private constructor leaves only the companion functions usable.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

import androidx.navigation.NavDirections
import com.pa.aurum.WithdrawNavigationDirections

class SupportFragmentDirections private constructor() {
    companion object {
        fun actionGlobalSupportFragment(): NavDirections = WithdrawNavigationDirections.actionGlobalSupportFragment()

        fun actionGlobalNoInternetFragment(): NavDirections = WithdrawNavigationDirections.actionGlobalNoInternetFragment()
    }
}
