/*
 * Route strings that OnboardNavActions passes to navigate and popUpTo.
 */
package com.pa.aurum.activity.onboard.nav

object OnboardDestinations {
    const val POLICY = "policy"
    const val SPLASH = "splash"
    const val APPVERSION = "appverion"
    const val NO_INTERNET = "no_internet"

    const val ONBOARD = "onboard"
}
