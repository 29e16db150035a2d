// Stand-in for CameraX (androidx.camera:camera-lifecycle), which no registry here serves. The
// device's camera is an image file: the system property "androidx.camera.frame" names a PNG (or
// any file BitmapFactory reads). While a bound lifecycle is at least STARTED, the camera takes
// that picture about ten times a second and hands it to the bound Preview and ImageAnalysis use
// cases; with no such file the camera gives no frames.
package androidx.camera.lifecycle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import android.os.Handler
import android.os.Looper
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

class ProcessCameraProvider private constructor() {

    /**
     * Binds the use cases to the lifecycle: frames flow while it is started and stop when it
     * stops; a destroyed lifecycle unbinds them.
     */
    fun bindToLifecycle(
        lifecycleOwner: LifecycleOwner,
        cameraSelector: CameraSelector,
        vararg useCases: UseCase
    ) {
        lifecycleOwner.lifecycle.addObserver(Camera(useCases.toList()))
    }

    private class Camera(private val useCases: List<UseCase>) : DefaultLifecycleObserver {
        private val mainHandler = Handler(Looper.getMainLooper())
        private var thread: Thread? = null

        @Volatile
        private var running = false

        override fun onStart(owner: LifecycleOwner) {
            val frame = readFrame() ?: return
            val luminance = luminance(frame)
            running = true
            thread = Thread({ deliver(frame, luminance) }, "camera-stand-in").apply {
                isDaemon = true
                start()
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            running = false
            thread = null
        }

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
        }

        private fun deliver(frame: Bitmap, luminance: ByteArray) {
            // One flag per analyzer: set while it holds a frame it has not closed.
            val busy = useCases.filterIsInstance<ImageAnalysis>().associateWith { AtomicBoolean(false) }
            while (running) {
                useCases.filterIsInstance<Preview>().forEach { preview ->
                    preview.surfaceProvider?.let { provider -> mainHandler.post { provider.onFrame(frame) } }
                }
                busy.forEach { (analysis, inUse) ->
                    val executor = analysis.executor
                    val analyzer = analysis.analyzer
                    if (executor != null && analyzer != null && inUse.compareAndSet(false, true)) {
                        val proxy = FrameProxy(FrameImage(frame.width, frame.height, luminance)) {
                            inUse.set(false)
                        }
                        executor.execute { analyzer.analyze(proxy) }
                    }
                }
                try {
                    Thread.sleep(FRAME_INTERVAL_MS)
                } catch (e: InterruptedException) {
                    return
                }
            }
        }
    }

    /**
     * A frame as a YUV_420_888 image: the picture's luminance in Y, neutral chroma in U and V.
     */
    private class FrameImage(
        private val width: Int,
        private val height: Int,
        luminance: ByteArray
    ) : Image() {
        private val planes: Array<Plane> = arrayOf(
            FramePlane(ByteBuffer.wrap(luminance.copyOf()), width),
            FramePlane(chroma(width, height), (width + 1) / 2),
            FramePlane(chroma(width, height), (width + 1) / 2)
        )
        private val timestamp = System.nanoTime()

        override fun getFormat(): Int = ImageFormat.YUV_420_888
        override fun getWidth(): Int = width
        override fun getHeight(): Int = height
        override fun getTimestamp(): Long = timestamp
        override fun getTransform(): Int = 0
        override fun getScalingMode(): Int = 0
        override fun getPlanes(): Array<Plane> = planes
        override fun getCropRect(): Rect = Rect(0, 0, width, height)
        override fun close() = Unit

        private class FramePlane(private val buffer: ByteBuffer, private val rowStride: Int) : Plane() {
            override fun getRowStride(): Int = rowStride
            override fun getPixelStride(): Int = 1
            override fun getBuffer(): ByteBuffer = buffer
        }

        private companion object {
            fun chroma(width: Int, height: Int): ByteBuffer =
                ByteBuffer.wrap(ByteArray(((width + 1) / 2) * ((height + 1) / 2)) { 128.toByte() })
        }
    }

    @OptIn(ExperimentalGetImage::class)
    private class FrameProxy(
        private val frameImage: FrameImage,
        private val onClose: () -> Unit
    ) : ImageProxy {
        private val closed = AtomicBoolean(false)

        override val image: Image
            get() = frameImage

        override val imageInfo: ImageInfo = object : ImageInfo {
            override val rotationDegrees: Int = 0
        }

        override fun close() {
            if (closed.compareAndSet(false, true)) onClose()
        }
    }

    companion object {
        /**
         * The system property naming the image file the camera sees.
         */
        const val FRAME_PROPERTY = "androidx.camera.frame"

        private const val FRAME_INTERVAL_MS = 100L

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            Futures.immediateFuture(ProcessCameraProvider())

        private fun readFrame(): Bitmap? =
            System.getProperty(FRAME_PROPERTY)?.let { path -> BitmapFactory.decodeFile(path) }

        /**
         * The BT.601 luma of each pixel, row by row.
         */
        private fun luminance(frame: Bitmap): ByteArray {
            val pixels = IntArray(frame.width * frame.height)
            frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
            return ByteArray(pixels.size) { i ->
                val p = pixels[i]
                val r = (p shr 16) and 0xFF
                val g = (p shr 8) and 0xFF
                val b = p and 0xFF
                ((66 * r + 129 * g + 25 * b + 128 shr 8) + 16).toByte()
            }
        }
    }
}
