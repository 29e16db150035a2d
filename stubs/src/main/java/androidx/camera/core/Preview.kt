// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: the preview
// use case. The stand-in camera hands each frame to the surface provider set here.
package androidx.camera.core

import android.graphics.Bitmap

class Preview private constructor() : UseCase() {

    /**
     * Where the frames go; PreviewView's provider shows them.
     */
    fun interface SurfaceProvider {
        fun onFrame(frame: Bitmap)
    }

    var surfaceProvider: SurfaceProvider? = null

    class Builder {
        fun build(): Preview = Preview()
    }
}
