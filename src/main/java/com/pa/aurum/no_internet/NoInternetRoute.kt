/*
 * Shows a centred, looping Lottie animation with a message, and watches the view model's
 * connectivity state. It calls the caller's internetAvailable callback once the state becomes
 * InternetAvailable. The screen content is the same in both states; only the callback depends on
 * the state.
 */
package com.pa.aurum.no_internet

import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.pa.aurum.R

@Composable
internal fun NoInternetRoute(
    viewModel: NoInternetViewModel = hiltViewModel(),
    internetAvailable: () -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED. Until the first upstream value
    // arrives, the state is NoInternet, the initial value set in the view model.
    val uiState by viewModel.screenState.collectAsStateWithLifecycle()
    // This logs on every recomposition of the route, not only when the state changes.
    Log.i("NoInternetState", "uistate = $uiState")

    when (uiState) {
        // Runs in an effect keyed on the state, so the callback fires once per change to
        // InternetAvailable, not on every recomposition.
        NoInternetState.InternetAvailable -> LaunchedEffect(uiState) { internetAvailable() }
        // There is nothing to do here, because the screen below already shows the offline message.
        NoInternetState.NoInternet -> {}
    }


    // The screen is drawn in both states, so it stays visible after the callback until the caller
    // navigates away.
    NoInternetScreen()
}

@Composable
private fun NoInternetScreen() {

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 40.dp),
        contentAlignment = Alignment.Center
    ) {

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The composition is null until the raw resource loads, so the animation appears only
            // after loading.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.no_internet))
            // Setting iterations to Int.MAX_VALUE makes the animation loop for as long as the
            // screen is shown.
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .height(103.dp)
                    .width(103.dp),
                iterations = Int.MAX_VALUE
            )
            Spacer(Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.no_internet_screen_msg),
                color = colorResource(R.color.noTaskDescription),
                textAlign = TextAlign.Center
            )
        }

    }

}

@Preview()
@Composable
private fun NoInternetPreview() {
    // The preview renders only the stateless screen, with no view model and no callback.
    NoInternetScreen()
}
