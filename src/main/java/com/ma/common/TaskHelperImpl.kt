/*
 * Contract for device and app-store helpers that work with a Context. It covers copying text,
 * checking whether packages are installed or were launched, reading the foreground app, checking
 * usage and overlay permissions, showing a floating icon, and opening store pages or URLs.
 */
package com.ma.common

import android.content.Context
import android.content.pm.PackageManager
import com.ma.common.core.models.IconCoordinates

interface TaskHelperImpl {
    fun copyText(text: String, context: Context)
    /**
     * Declared to throw NameNotFoundException, so Java callers must handle it and Kotlin callers
     * should catch it.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun hasAppHelper(packageId: String, context: Context): Boolean
    /**
     * startTime and time default to 0L when callers leave them out.
     */
    fun hasAppInstalled(packageId: String, context: Context, startTime: Long = 0L): Boolean
    fun appWasLaunchedAfter(packageId: String, context: Context, time: Long = 0L): Boolean
    fun launchHuaweiApp(packageId: String, context: Context)
    fun launchApp(packageId: String, context: Context)
    fun getForegroundApp(context: Context): String?
    fun usagePermissionGranted(context: Context): Boolean
    fun getMasterAppPackageName(): String
    fun overlayPermissionGranted(context: Context): Boolean
    fun showFloatingIcon(context: Context, iconUrl: String, coordinates: IconCoordinates)
    fun openAppInGooglePlay(context: Context, packageId: String)
    fun openGooglePlay(context: Context)
    fun openAppInHuaweiStore(context: Context, packageId: String)
    fun openHuaweiSearchScreen(context: Context)
    fun openUrl(link: String, context: Context)
}
