/*
 * Starts the floating app icon service with an icon URL and JSON-serialized coordinates, but only
 * when the app may draw overlays; the Boolean result tells the caller whether the service was
 * started.
 */
package com.ma.flow_feature.usecases

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.google.gson.Gson
import com.ma.common.core.models.IconCoordinates
import com.ma.floatingicon.FloatingAppIconService

class FloatingIconUseCase {

    fun action(
        context: Context,
        iconUrl: String,
        coordinates: IconCoordinates
    ): Boolean {
        Log.i("USE_CASE", this.javaClass.name)
        checkPermission(context).let {
            if (it) {
                context.startService(
                    Intent(context, FloatingAppIconService::class.java).apply {
                        // Coordinates go into the intent as a Gson JSON string under
                        // app_icon_coordinates, next to the URL under app_icon_url.
                        val data = Gson().toJson(coordinates)
                        putExtra("app_icon_url", iconUrl)
                        putExtra("app_icon_coordinates", data)
                    }
                )
                return true

            } else {
                return false
            }
        }
    }

    private fun checkPermission(context: Context): Boolean {
        // Below API 23 the answer is false, so the service is never started on those versions.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            overlayPermissionGranted(context)
        } else {
            false
        }
    }

    private fun overlayPermissionGranted(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(context)
        } else {
            true
        }
    }
}
