/*
 * Closed set of outcomes the splash view model emits to pick the next screen or error; None resets
 * before each check.
 */
package com.pa.aurum.activity.onboard.screens.splash

sealed class SplashScreenEvent {

    data object None : SplashScreenEvent()
    data object ServerError : SplashScreenEvent()
    data object NetworkError : SplashScreenEvent()
    data object MainScreen : SplashScreenEvent()
    data object Onboard : SplashScreenEvent()
    data object AppVersion : SplashScreenEvent()
    data object Policy : SplashScreenEvent()

}
