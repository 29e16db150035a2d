/*
 * Shows the splash screen and turns the view model's screen events into navigation callbacks.
 * SplashRoute collects screenEvent as lifecycle-aware state, asks the view model to start its
 * check on ON_START, and calls the callback matching each new event. SplashScreen draws only a
 * static icon and shadow over a gradient.
 */
package com.pa.aurum.activity.onboard.screens.splash

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ma.common.SplashGradient
import com.pa.aurum.R
import com.pa.aurum.activity.main.home.nav.rememberLifecycleEvent

@Composable
fun SplashRoute(
  viewModel: SplashViewModel = hiltViewModel(),
  onPolicy: () -> Unit,
  onOnboard: () -> Unit,
  onMainScreen: () -> Unit,
  onAppVersion: () -> Unit,
  onServerError: () -> Unit,
  onNetworkError: () -> Unit
) {
  // Collection pauses while the screen is below STARTED, and None is the initial value, so nothing
  // navigates before the view model emits a real event.
  val uiEvent by
      viewModel.screenEvent.collectAsStateWithLifecycle(initialValue = SplashScreenEvent.None)

  Log.i("SplashNav", "uiEvent = $uiEvent")
  val lifecycle = rememberLifecycleEvent()
  // Keyed on the latest lifecycle event, so the effect reruns on each change, and startCheck is
  // called every time ON_START is reported, such as when returning from the background.
  LaunchedEffect(lifecycle) {
    when (lifecycle) {
      Lifecycle.Event.ON_START -> {
        Log.i("SplashState", "viewModel.startCheck()")
        viewModel.startCheck()
      }

      else -> {}
    }
  }

  // Keyed on the event value, so a callback fires only when it changes; emitting the same event
  // twice in a row does not navigate again.
  LaunchedEffect(uiEvent) {
    when (uiEvent) {
      SplashScreenEvent.None -> {}
      SplashScreenEvent.ServerError -> {
        onServerError()
      }
      SplashScreenEvent.NetworkError -> {
        onNetworkError()
      }
      SplashScreenEvent.AppVersion -> {
        onAppVersion()
      }

      SplashScreenEvent.MainScreen -> {
        onMainScreen()
      }

      SplashScreenEvent.Onboard -> {
        onOnboard()
      }

      SplashScreenEvent.Policy -> {
        onPolicy()
      }

      else -> {}
    }
  }

  SplashScreen()
}

@Composable
private fun SplashScreen() {

  Column(
      modifier = Modifier.fillMaxSize().background(brush = SplashGradient()),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally) {

        Image(painter = painterResource(id = R.drawable.ic_new_splash_icon), contentDescription = "")

        Image(
            painter = painterResource(id = R.drawable.ic_splash_shadow), contentDescription = "")
      }
}

/**
 * Previews only the static layout, so no view model or callbacks are needed.
 */
@Preview(showSystemUi = true, showBackground = false)
@Composable
private fun SplashScreenPreview() {
  SplashScreen()
}
