// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: what a
// camera can be bound to (Preview, ImageAnalysis).
package androidx.camera.core

abstract class UseCase
