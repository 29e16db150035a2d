/*
 * Lists one-off events for the camera screen; NavToResult makes the route navigate up.
 */
package com.pa.aurum.activity.qr

internal sealed interface CameraScreenEvents {
    data object NavToResult : CameraScreenEvents
}
