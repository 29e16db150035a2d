/*
 * Sends the user from the host activity to the system settings screens for usage access and
 * overlay permission, and steps back through the navigation controller. Only navigateUp uses
 * navController.
 */
package com.pa.aurum.activity.permission.nav

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log

import androidx.navigation.NavHostController

/**
 * Models the navigation actions of the permission screens.
 */
class PermissionNavActions(
    private val activity: Activity,
    private val navController: NavHostController
) {

    fun navigateToUsage() {
        activity.startActivity(
            Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).apply {
                data = Uri.fromParts("package", activity.packageName, null)
            }
        )
    }

    fun navigateToOverlay() {

        activity.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
                // The package URI points the overlay settings screen at this app's own entry.
                data = Uri.fromParts("package", activity.packageName, null)
            }
        )
    }

    /**
     * This is a function-typed property, so callers can pass it straight in as a callback. It logs
     * a warning on every call.
     */
    val navigateUp: () -> Unit = {
        Log.w("Navigation", "navigateUp")
        navController.navigateUp()
    }
}
