// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: the opt-in
// marker of ImageProxy.image.
package androidx.camera.core

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalGetImage
