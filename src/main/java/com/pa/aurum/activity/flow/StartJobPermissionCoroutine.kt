/*
 * Sets loading to true and, on Android 13 or later, asks the screen to request notification
 * permission when it is not granted; loading is not cleared here.
 */
package com.pa.aurum.activity.flow

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

suspend fun startJobPermissionCoroutine(viewModel: FlowViewModel, context: Context) {
    viewModel._isLoading.value = true
    // Below this version, no runtime notification permission exists, so nothing is emitted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        if (context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            viewModel._screenEvents.emit(FlowScreenEvents.NotificationPermission)
        }
    }
}
