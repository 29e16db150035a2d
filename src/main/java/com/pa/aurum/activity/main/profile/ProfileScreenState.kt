/*
 * Immutable state of the profile screen: its balance, loading and error flags, and its data.
 */
package com.pa.aurum.activity.main.profile

data class ProfileScreenState(
    val id: Int,
    val balance: Int = 0,
    val isLoading: Boolean = false,
    val isServerError: Boolean = false,
    val isUnauthorized: Boolean = false,
    val content: ProfileData = ProfileData()
)
