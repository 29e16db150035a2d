// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: the image
// analysis use case. The stand-in camera gives each frame to the analyzer on its executor; with
// STRATEGY_KEEP_ONLY_LATEST, frames that come while the analyzer still holds one are dropped.
package androidx.camera.core

import androidx.camera.core.resolutionselector.ResolutionSelector
import java.util.concurrent.Executor

class ImageAnalysis private constructor(
    val resolutionSelector: ResolutionSelector?,
    val backpressureStrategy: Int
) : UseCase() {

    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    var executor: Executor? = null
        private set
    var analyzer: Analyzer? = null
        private set

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    class Builder {
        private var resolutionSelector: ResolutionSelector? = null
        private var backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST

        fun setResolutionSelector(resolutionSelector: ResolutionSelector): Builder =
            apply { this.resolutionSelector = resolutionSelector }

        fun setBackpressureStrategy(strategy: Int): Builder = apply { backpressureStrategy = strategy }

        fun build(): ImageAnalysis = ImageAnalysis(resolutionSelector, backpressureStrategy)
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
        const val STRATEGY_BLOCK_PRODUCER = 1
    }
}
