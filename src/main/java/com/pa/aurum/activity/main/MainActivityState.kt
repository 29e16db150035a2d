/*
 * Four screen states for MainActivity: content, network or server error, and unauthorized.
 */
package com.pa.aurum.activity.main

sealed class MainActivityState {
    object ServerError: MainActivityState()
    object NetworkError: MainActivityState()
    object Content: MainActivityState()
    object Unauthorized: MainActivityState()
}
