package com.pa.aurum.activity.onboard.screens.onboard

/**
 * One onboarding page: string resources for its texts and a raw Lottie file for its animation.
 * is_last marks the page whose button starts sign-in.
 */
data class OnboardModel(
    val title: Int,
    val description: Int,
    val onboard_image: Int,
    val is_last: Boolean = false,
)
