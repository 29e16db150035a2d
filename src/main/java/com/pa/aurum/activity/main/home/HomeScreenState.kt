/*
 * Immutable snapshot of the home screen, holding its status flags and the loaded content.
 */
package com.pa.aurum.activity.main.home

data class HomeScreenState(
    val isLoading: Boolean = false,
    val isRefresh: Boolean = false,
    val isServerError: Boolean = false,
    val isUnauthorized: Boolean = false,
    val content: HomeContent = HomeContent(),
)
