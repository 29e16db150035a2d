package com.pa.aurum.activity.qr

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.pa.aurum.R
import java.util.concurrent.Executors
import kotlin.math.roundToInt

/**
 * Side of the square scan window as a fraction of the canvas's smaller dimension; on a 1080x1920
 * canvas the window is 1080 * 0.8 = 864 px.
 */
private const val QR_CODE_SIZE = 0.8f

@Composable
fun QrCodeScreen(onCodeDetected: (String) -> Unit = {}) {
    // Children draw in declaration order, so Overlay is painted on top of the camera preview.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Camera(
            onCodeDetected = onCodeDetected
        )
        Overlay()
    }

}

@Composable
private fun Camera(onCodeDetected: (String) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // getInstance returns a future; remember keeps the same future across recompositions, and it
    // is only resolved with get() once the view is created.
    val cameraProviderFeature = remember { ProcessCameraProvider.getInstance(context) }
    // One analysis thread for the life of this composable; the DisposableEffect below shuts it
    // down when Camera leaves the composition.
    val analysisExecutor = remember { Executors.newSingleThreadExecutor() }
    DisposableEffect(Unit) {
        onDispose { analysisExecutor.shutdown() }
    }

    // The factory runs once when the PreviewView is created, so camera use cases are bound a
    // single time, not on each recomposition.
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            val previewView = PreviewView(context)

            val preview = Preview.Builder().build()
            val cameraSelector = CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build()
            preview.surfaceProvider = previewView.surfaceProvider

            val resolutionSelector = ResolutionSelector.Builder().setAspectRatioStrategy(
                AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY
            ).build()

            val imageAnalysis = ImageAnalysis.Builder()
                .setResolutionSelector(resolutionSelector)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
                .also {
                    // With STRATEGY_KEEP_ONLY_LATEST, frames that arrive while the analyzer is
                    // still busy are dropped, keeping only the newest one.
                    it.setAnalyzer(
                        analysisExecutor,
                        MLKitBarcodeAnalyzer(onCodeDetected)
                    )
                }

            try {
                // get() blocks the calling thread until the provider is ready; preview and
                // analysis are bound together to the lifecycle owner, so the camera opens and
                // closes with it.
                cameraProviderFeature.get().bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    preview,
                    imageAnalysis,
                )
            } catch (e: Exception) {
                // A binding failure is only printed, and the PreviewView is still returned.
                e.printStackTrace()
            }

            previewView
        }
    )
}

@Composable
private fun Overlay(overlayColor: Color = Color.Black.copy(alpha = .7f)) {
    val backgroundColor = Color.White
    val density = LocalDensity.current

    val borderWidth = with(density) { 4.dp.toPx() }
    val radius = with(density) { 20.dp.toPx() }
    val cameraHintText = stringResource(R.string.qr_cam_hint)
    val textMeasurer = rememberTextMeasurer()
    Canvas(modifier = Modifier.fillMaxSize()) {
        // Worked example for 1080x1920: canvasSize 864, insetX (1080-864)/2 = 108, insetY
        // (1920-864)/2.75 = 384, so the window sits above vertical centre, where it would be at
        // 528.
        val canvasSize = size.minDimension * QR_CODE_SIZE
        val insetY = (size.height - canvasSize) / 2.75f
        val insetX = (size.width - canvasSize) / 2f


        // The whole area is dimmed first so the Clear rect below can punch the window out of it.
        drawRect(color = overlayColor, topLeft = Offset.Zero, size = size)
        // Cut a transparent window into the dimmed overlay
        drawRect(
            color = backgroundColor,
            topLeft = Offset(insetX, insetY),
            size = Size(canvasSize, canvasSize),
            blendMode = BlendMode.Clear
        )
        // Dash pattern that leaves only the corners of the frame visible
        val path = PathEffect.dashPathEffect(
            floatArrayOf(2 * radius, canvasSize - 2 * radius),
            radius
        )
        // One dash period equals the side length, and the phase of radius centres each dash on a
        // corner; with radius 55 px and side 864 the first 55 px are drawn, a 754 px gap follows,
        // then a 110 px dash spans 809 to 919 around the corner at 864.
        drawRect(
            color = backgroundColor,
            topLeft = Offset(insetX, insetY),
            size = Size(canvasSize, canvasSize),
            style = Stroke(width = borderWidth, join = StrokeJoin.Round, pathEffect = path)
        )

        // A fixed width equal to the window's width makes the centred text line up under the
        // window.
        val textLayoutResult = textMeasurer.measure(
            text = cameraHintText,
            style = TextStyle(
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
            ),
            constraints = Constraints.fixedWidth(canvasSize.roundToInt())
        )

        // Placed directly below the window's bottom edge, left-aligned with it.
        drawText(
            textLayoutResult = textLayoutResult,
            color = backgroundColor,
            topLeft = Offset(insetX, insetY + canvasSize)
        )
    }
}


@Composable
@androidx.compose.ui.tooling.preview.Preview()
private fun QrCodeScreenPreview() {
    // Uses the default no-op callback.
    QrCodeScreen()
}
