/*
 * Exposes the two global withdraw navigation actions through a companion object, so callers need
 * no instance; the private constructor blocks creating one.
 */
package com.pa.aurum.activity.withdraw.result

import androidx.navigation.NavDirections
import com.pa.aurum.WithdrawNavigationDirections

class WithdrawResultFragmentDirections private constructor() {
    companion object {
        fun actionGlobalNoInternetFragment(): NavDirections =
            WithdrawNavigationDirections.actionGlobalNoInternetFragment()

        fun actionGlobalSupportFragment(): NavDirections =
            WithdrawNavigationDirections.actionGlobalSupportFragment()
    }
}
