// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: the frame
// size the app asks for. The stand-in camera's frames keep the size of their image file.
package androidx.camera.core.resolutionselector

class ResolutionSelector private constructor(val aspectRatioStrategy: AspectRatioStrategy?) {

    class Builder {
        private var aspectRatioStrategy: AspectRatioStrategy? = null

        fun setAspectRatioStrategy(strategy: AspectRatioStrategy): Builder =
            apply { aspectRatioStrategy = strategy }

        fun build(): ResolutionSelector = ResolutionSelector(aspectRatioStrategy)
    }
}
