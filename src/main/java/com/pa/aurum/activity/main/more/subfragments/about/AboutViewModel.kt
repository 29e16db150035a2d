/*
 * Exposes the installed app's version name and reports an open event for this screen through the
 * injected event sender.
 */
package com.pa.aurum.activity.main.more.subfragments.about

import android.content.Context
import android.content.pm.PackageInfo
import androidx.lifecycle.ViewModel
import com.ma.metrics.EventSender
import javax.inject.Inject

class AboutViewModel @Inject constructor(
    private val eventSender: EventSender
) : ViewModel() {

    /**
     * Flags 0 asks for no extra package details, since only versionName is read.
     */
    fun getAppVersion(context: Context): String {
        val pInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val version = pInfo.versionName
        return version
    }

    fun didOpen() {
        eventSender.reportEvent("didOpenAboutApp")
    }
}
