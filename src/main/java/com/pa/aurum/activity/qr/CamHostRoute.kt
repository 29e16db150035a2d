package com.pa.aurum.activity.qr

import android.Manifest
import android.content.pm.PackageManager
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

    val sideEffect = model.screenEffects.collectAsStateWithLifecycle(initialValue = null)
    // Keyed on the effect value, so navUp runs once each time the value becomes NavToResult, not
    // on every recomposition.
    LaunchedEffect(sideEffect.value) {
        if (sideEffect.value == CameraScreenEvents.NavToResult) {
            navUp()
        }
    }


    val appContext = LocalContext.current.applicationContext
    // Read once on first composition; after that only the permission launcher's result changes it.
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

    // Remembered so the same lambda instance is passed on every recomposition.
    val requestPermission: () -> Unit = remember {
        { permissionLauncher.launch(Manifest.permission.CAMERA) }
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
            onSettings()
        }
        // The denied screen's action requests the permission again through the same launcher.
        CamDeniedScreen(onSettings)
    }
}


@PreviewLightDark
@Composable
private fun CamHostScreenPreview() {
    CamHostScreen(true, {}, {})
}
