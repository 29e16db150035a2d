package com.pa.aurum.activity.onboard.screens.onboard

/**
 * One-off signals from the view model to the route.
 */
sealed class OnboardFragmentEvents {
    data object NoInternet : OnboardFragmentEvents()
}
