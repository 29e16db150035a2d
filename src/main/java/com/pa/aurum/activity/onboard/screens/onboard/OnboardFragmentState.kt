package com.pa.aurum.activity.onboard.screens.onboard

/**
 * Content shows the pager, with the spinner in place of the button while isLoading; Complete and
 * ServerError only navigate away.
 */
sealed class OnboardFragmentState {
    data class Content(val isLoading: Boolean) : OnboardFragmentState()
    data object Complete : OnboardFragmentState()
    data object ServerError : OnboardFragmentState()
}
