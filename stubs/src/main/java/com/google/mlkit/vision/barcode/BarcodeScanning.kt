// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), whose detector needs
// Android-only native code. The decoding is ZXing's (com.google.zxing:core): the luminance plane
// of a YUV_420_888 media image, or the pixels of a bitmap image, go to its multi-format reader;
// what it finds comes back as ML Kit's own Barcode. The task completes at once, and its listeners
// run on the main thread as ML Kit's do.
package com.google.mlkit.vision.barcode

import android.graphics.Point
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

/**
 * The input's rotationDegrees is never read, so frames are decoded as stored, unlike ML Kit, which
 * takes that rotation into account; close releases nothing.
 */
object BarcodeScanning {

    @JvmStatic
    fun getClient(): BarcodeScanner = ZxingBarcodeScanner()

    private class ZxingBarcodeScanner : BarcodeScanner {
        override fun process(image: InputImage): Task<List<Barcode>> =
            try {
                Tasks.forResult(decode(image))
            } catch (e: Exception) {
                Tasks.forException(e)
            }

        override fun close() = Unit

        private fun decode(image: InputImage): List<Barcode> {
            val source = luminance(image) ?: return emptyList()
            val result = try {
                MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)))
            } catch (e: NotFoundException) {
                return emptyList()
            }
            // At most one barcode comes back per image, where ML Kit can return every barcode it
            // finds in the frame.
            return listOf(Barcode(ZxingBarcode(result)))
        }

        private fun luminance(image: InputImage): LuminanceSource? {
            val planes = image.mediaImage?.planes ?: image.planes
            if (planes != null && planes.isNotEmpty()) {
                val y = planes[0]
                val buffer = y.buffer.duplicate().apply { rewind() }
                val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
                return PlanarYUVLuminanceSource(
                    bytes, y.rowStride, image.height, 0, 0, image.width, image.height, false
                )
            }
            val bitmap = image.bitmapInternal ?: return null
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            return RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        }
    }

    /**
     * What ZXing found, in the shape ML Kit's Barcode reads.
     */
    private class ZxingBarcode(private val result: Result) : BarcodeSource {
        override fun getFormat(): Int = when (result.barcodeFormat) {
            com.google.zxing.BarcodeFormat.QR_CODE -> Barcode.FORMAT_QR_CODE
            com.google.zxing.BarcodeFormat.AZTEC -> Barcode.FORMAT_AZTEC
            com.google.zxing.BarcodeFormat.DATA_MATRIX -> Barcode.FORMAT_DATA_MATRIX
            com.google.zxing.BarcodeFormat.PDF_417 -> Barcode.FORMAT_PDF417
            com.google.zxing.BarcodeFormat.CODE_128 -> Barcode.FORMAT_CODE_128
            com.google.zxing.BarcodeFormat.CODE_39 -> Barcode.FORMAT_CODE_39
            com.google.zxing.BarcodeFormat.CODE_93 -> Barcode.FORMAT_CODE_93
            com.google.zxing.BarcodeFormat.CODABAR -> Barcode.FORMAT_CODABAR
            com.google.zxing.BarcodeFormat.EAN_13 -> Barcode.FORMAT_EAN_13
            com.google.zxing.BarcodeFormat.EAN_8 -> Barcode.FORMAT_EAN_8
            com.google.zxing.BarcodeFormat.ITF -> Barcode.FORMAT_ITF
            com.google.zxing.BarcodeFormat.UPC_A -> Barcode.FORMAT_UPC_A
            com.google.zxing.BarcodeFormat.UPC_E -> Barcode.FORMAT_UPC_E
            else -> Barcode.FORMAT_UNKNOWN
        }

        /**
         * Every result is typed as plain text, with no bounding box, corner points or parsed
         * fields, whereas ML Kit classifies values such as URLs or Wi-Fi and locates each code.
         */
        override fun getValueType(): Int = Barcode.TYPE_TEXT
        override fun getRawValue(): String? = result.text
        override fun getDisplayValue(): String? = result.text
        override fun getRawBytes(): ByteArray? = result.rawBytes
        override fun getBoundingBox(): Rect? = null
        override fun getCornerPoints(): Array<Point>? = null
        override fun getCalendarEvent(): Barcode.CalendarEvent? = null
        override fun getContactInfo(): Barcode.ContactInfo? = null
        override fun getDriverLicense(): Barcode.DriverLicense? = null
        override fun getEmail(): Barcode.Email? = null
        override fun getGeoPoint(): Barcode.GeoPoint? = null
        override fun getPhone(): Barcode.Phone? = null
        override fun getSms(): Barcode.Sms? = null
        override fun getUrl(): Barcode.UrlBookmark? = null
        override fun getWifi(): Barcode.WiFi? = null
    }
}
