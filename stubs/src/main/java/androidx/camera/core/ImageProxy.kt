// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: one camera
// frame as an analyzer receives it.
package androidx.camera.core

import android.media.Image

interface ImageProxy : AutoCloseable {
    @ExperimentalGetImage
    val image: Image?

    val imageInfo: ImageInfo

    override fun close()
}

interface ImageInfo {
    val rotationDegrees: Int
}
