// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: an aspect
// ratio with its fallback rule.
package androidx.camera.core.resolutionselector

class AspectRatioStrategy(val preferredAspectRatio: Int, val fallbackRule: Int) {
    companion object {
        const val FALLBACK_RULE_AUTO = 1

        @JvmField
        val RATIO_16_9_FALLBACK_AUTO_STRATEGY = AspectRatioStrategy(1, FALLBACK_RULE_AUTO)
    }
}
