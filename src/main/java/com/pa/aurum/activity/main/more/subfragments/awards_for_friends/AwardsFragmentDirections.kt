/*
 * Gives the rewards screen the two global navigation actions, support and no-internet, each
 * delegated to MainNavigationDirections, with no local actions.
 */
package com.pa.aurum.activity.main.more.subfragments.awards_for_friends

import androidx.navigation.NavDirections
import com.pa.aurum.MainNavigationDirections

class AwardsFragmentDirections private constructor() {
	companion object {
		fun actionGlobalSupportFragment(): NavDirections =
				MainNavigationDirections.actionGlobalSupportFragment()

		fun actionGlobalNoInternetFragment(): NavDirections =
				MainNavigationDirections.actionGlobalNoInternetFragment()
	}
}
