/*
 * Decides whether a package counts as installed. Below Android R, and for the two store packages
 * named in hasAppInstalled, it asks PackageManager for the package's info. On R and later it
 * instead reads usage stats aggregated over the last day and requires the package to have been
 * used after startTime. getAppUsageStats is also called directly by classes that need the
 * last-used time.
 */
package com.ma.flow_feature.usecases.base

import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.util.Calendar

interface CheckInstall {

    fun hasAppInstalled(packageId: String, context: Context, startTime: Long = 0): Boolean {

        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
            || packageId == "com.huawei.appmarket"
            || packageId == "ru.vk.store"
        ) {
            checkFromPackageManager(context, packageId)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                checkFromUsageService(context, packageId, startTime)
            } else false
        }

    }

    private fun checkFromPackageManager(context: Context, packageId: String): Boolean {
        val pm: PackageManager = context.packageManager
        try {
            // Only whether this call succeeds matters; the returned info is discarded, and an
            // absent package throws NameNotFoundException.
            pm.getPackageInfo(packageId, PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        return true
    }

    private fun checkFromUsageService(
        context: Context,
        targetPackageName: String,
        startTime: Long
    ): Boolean {
        val appSpecificStat = getAppUsageStats(context, targetPackageName) ?: return false
        // With the default startTime of 0, any recorded use inside the one-day window passes.
        return appSpecificStat.lastTimeUsed > startTime
    }

    fun getAppUsageStats(context: Context, packageId: String): UsageStats? {
        val mUsageStatsManager =
            context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val queryCalendar = Calendar.getInstance()
        // The query window runs from one day before now up to now, so a package not used in that
        // day has no entry and the lookup yields null.
        queryCalendar.add(Calendar.DAY_OF_MONTH, -1)
        val queryUsageStats = mUsageStatsManager.queryAndAggregateUsageStats(
            queryCalendar.timeInMillis,
            System.currentTimeMillis()
        )
        return queryUsageStats[packageId]
    }
}
