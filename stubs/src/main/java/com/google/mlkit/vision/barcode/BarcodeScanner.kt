// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), whose detector needs
// Android-only native code: the scanner the app gets from BarcodeScanning.getClient().
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable

interface BarcodeScanner : Closeable {
    fun process(image: InputImage): Task<List<Barcode>>

    override fun close()
}
