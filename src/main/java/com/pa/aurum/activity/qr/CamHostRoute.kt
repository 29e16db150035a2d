/*
 * Hosts the QR camera screen: it tracks whether the camera permission is granted, asks for it or
 * opens the app's settings page when it is not, and shows the scanner once it is. Scanned codes go
 * to the view model's saveRq, and when the view model's effect flow emits NavToResult the route
 * calls navUp. Permission state starts from a system check on first composition and is then
 * updated by the permission dialog's answer or by a recheck on return from settings.
 */
package com.pa.aurum.activity.qr

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
internal fun CamHostRoute(
    model: CameraViewModel = hiltViewModel(),
    navUp: () -> Unit,
) {

    // Starts as null, so nothing happens until the flow emits; collection pauses while the
    // lifecycle is below STARTED.
    val sideEffect = model.screenEffects.collectAsStateWithLifecycle(initialValue = null)
    // Keyed on the value, so the effect reruns only when the value changes; a second equal
    // NavToResult in a row does not call navUp again.
    LaunchedEffect(sideEffect.value) {
        if (sideEffect.value == CameraScreenEvents.NavToResult) {
            navUp()
        }
    }


    val appContext = LocalContext.current.applicationContext
    // Read once on first composition; after that only the launchers' results change it.
    var hasCameraPermission by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED
        )
    }

    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { hasPermission ->
            hasCameraPermission = hasPermission
        }

    val settingsLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The settings result carries no permission answer, so the grant is read again from
            // the system.
            hasCameraPermission =
                ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED
        }

    // Plain remember, so this flag resets if the composition is recreated, for example after a
    // configuration change.
    var permissionRequested by remember { mutableStateOf(false) }

    // Remembered so the same lambda instance is passed on every recomposition.
    // The first call asks for the permission; later calls open the app's settings page.
    val requestPermission: () -> Unit = remember {
        {
            if (!permissionRequested) {
                permissionRequested = true
                permissionLauncher.launch(Manifest.permission.CAMERA)
            } else {
                settingsLauncher.launch(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", appContext.packageName, null)
                    )
                )
            }
        }
    }

    CamHostScreen(
        hasCamPermission = hasCameraPermission,
        onSettings = requestPermission,
        onCodeDetected = model::saveRq
    )

}

@Composable
fun CamHostScreen(
    hasCamPermission: Boolean,
    onSettings: () -> Unit,
    onCodeDetected: (String) -> Unit
) {
    if (hasCamPermission) {
        QrCodeScreen(onCodeDetected)
    } else {
        // Ask for the camera permission as soon as the denied screen is shown
        LaunchedEffect(Unit) {
            // Runs once each time the denied branch enters composition; after a denial the state
            // stays false, the branch stays, and later calls come only from the denied screen's
            // action, which then opens settings.
            onSettings()
        }
        // The denied screen's action opens the app's settings page through the same callback.
        CamDeniedScreen(onSettings)
    }
}


@PreviewLightDark
@Composable
private fun CamHostScreenPreview() {
    // Shows the granted branch, so the preview renders the scanner with no-op callbacks.
    CamHostScreen(true, {}, {})
}
