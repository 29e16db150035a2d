/*
 * These are the two connectivity states the no-internet screen switches between.
 */
package com.pa.aurum.no_internet

sealed interface NoInternetState {

    object InternetAvailable : NoInternetState

    object NoInternet : NoInternetState
}
