/*
 * Feeds camera frames to an ML Kit barcode scanner and passes the raw value of the first barcode
 * found to onScanned. The public analyze wraps each frame with its rotation. The private analyze
 * returns while a scan is pending, and closes the frame once the scanner succeeds or fails.
 */
package com.pa.aurum.activity.qr

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

class MLKitBarcodeAnalyzer(
    private val onScanned: (String) -> Unit
) : ImageAnalysis.Analyzer {

    private val scanner: BarcodeScanner = BarcodeScanning.getClient()
    private var isScanning = false

    @OptIn(ExperimentalGetImage::class)
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            val inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            analyze(inputImage, onClose = imageProxy::close)
        }
    }

    private fun analyze(image: InputImage, onClose: (() -> Unit)? = null) {
        // Only one frame is processed at a time; both listeners clear the flag, so a failed scan
        // does not block later frames.
        if (isScanning) return
        isScanning = true
        scanner.process(image)
            .addOnSuccessListener { barcodes ->
                barcodes.firstOrNull()?.rawValue?.let(onScanned)
                isScanning = false
                onClose?.invoke()
            }
            .addOnFailureListener { isScanning = false; onClose?.invoke() }
    }
}
