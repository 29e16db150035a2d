/*
 * Route strings that name the profile graph's destinations in navigate and popUpTo calls.
 */
package com.pa.aurum.activity.main.profile.nav

object ProfileDestinations {
    const val PROFILE = "profile"
    const val TRANSACTION_DETAILS = "transaction_details"
    const val NO_INTERNET = "no_internet"
}
