/*
 * Implements the shared TaskHelperImpl contract with Android system services. It copies text,
 * opens store pages and URLs through view intents, and decides whether a package is installed or
 * was used after a given time. The usage checks read a one-day aggregate from UsageStatsManager
 * through getAppUsageStats, so they need the usage-access permission that usagePermissionGranted
 * tests. The install checks use the package manager on older releases and for the two store ids
 * listed in hasAppInstalled. The launch helpers fall back from a launch intent to a store page,
 * and showFloatingIcon passes an icon URL and JSON coordinates to FloatingAppIconService.
 */
package com.pa.aurum.activity.flow

import android.annotation.TargetApi
import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.annotation.RequiresApi
import com.google.gson.Gson
import com.ma.common.TaskHelperImpl
import com.ma.common.core.models.IconCoordinates
import com.ma.floatingicon.FloatingAppIconService
import com.pa.aurum.R
import java.util.Calendar

object TaskHelper : TaskHelperImpl {
    override fun copyText(text: String, context: Context) {
        // This is only the clip's description label; the clipboard content is text, and the toast
        // echoes it in quotes after a localized prefix.
        val copiedLink = "App Request"
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(copiedLink, text)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(context, "${context.getString(R.string.text_copied_prefix)} \"$text\"",
            Toast.LENGTH_LONG
        ).show()
    }

    override fun openGooglePlay(context: Context) {
        context.startActivity(Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store")
        ))
    }

    override fun openHuaweiSearchScreen(context: Context) {
        // The action string is resolved by whatever app declares it; if none does, startActivity
        // throws ActivityNotFoundException, which this method does not catch.
        val intent = Intent("com.huawei.appmarket.appmarket.intent.action.SearchActivity")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    override fun openUrl(
        link: String,
        context: Context
    ) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Below API 22 this delegates to hasAppInstalled, which on those releases takes the
     * package-manager branch, so the time is ignored and only installation counts.
     */
    override fun appWasLaunchedAfter(
        packageId: String,
        context: Context,
        time: Long
    ): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return hasAppInstalled(packageId, context, time)
        }
        val appLaunchData = getAppUsageStats(context, packageId) ?: return false
        // Both values are epoch milliseconds and the test is strict: with time 1000, a
        // lastTimeUsed of 1500 gives true and 1000 gives false.
        return appLaunchData.lastTimeUsed > time
    }

    /**
     * Returns null when the aggregated map has no entry for the package, for example when the
     * package was not used in the window.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private fun getAppUsageStats(
        context: Context,
        packageId: String
    ): UsageStats? {
        val usageStatsManager =
            context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val calendar = Calendar.getInstance()
        // Subtracting one calendar day keeps the local wall-clock time, so the window is usually
        // 24 hours but can differ by an hour across a daylight-saving change.
        calendar.add(Calendar.DATE, -1)
        val since: Long = calendar.timeInMillis
        val to: Long = System.currentTimeMillis()
        val appUsed = usageStatsManager.queryAndAggregateUsageStats(since, to)
        return appUsed[packageId]
    }

    /**
     * From API 30 on, this answers whether usage stats show the package used after startTime, so
     * an installed package that has not been opened in the last day returns false.
     */
    override fun hasAppInstalled(
        packageId: String,
        context: Context,
        startTime: Long
    ): Boolean {
        val huaweiStoreAppId = "com.huawei.appmarket"
        val vkStoreAppId = "ru.vk.store"
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R ||
            packageId == huaweiStoreAppId ||
            packageId == vkStoreAppId
        ) {
            checkFromPackageManager(context, packageId)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                checkFromUsageService(context, packageId, startTime)
            } else {
                false
            }
        }
    }

    /**
     * Returns true only if the package resolves and at least one of its declared receivers has a
     * class name containing the marker string; the second lookup can still throw
     * NameNotFoundException, as the annotation declares.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    override fun hasAppHelper(
        packageId: String,
        context: Context
    ): Boolean {
        var hasPushReceiver = false

        if (checkFromPackageManager(context, packageId)) {
            val packageInfo = context.packageManager.getPackageInfo(
                packageId,
                PackageManager.GET_RECEIVERS
            )
            var pushReceiver: ActivityInfo? = null
            packageInfo.receivers?.forEach {
                val name = it.name

                if (name.contains("PFIHelper")) {
                    pushReceiver = it
                    // A label return ends only this lambda call, so the loop keeps going and keeps
                    // the last match; the result depends only on whether any receiver matched.
                    return@forEach
                }
            }

            hasPushReceiver = pushReceiver != null
        }

        return hasPushReceiver
    }

    /**
     * The returned PackageInfo is discarded; only whether the lookup throws NameNotFoundException
     * decides the result.
     */
    private fun checkFromPackageManager(context: Context, packageId: String) : Boolean {
        val manager = context.packageManager
        return try {
            manager.getPackageInfo(packageId, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @TargetApi(Build.VERSION_CODES.R)
    private fun checkFromUsageService(
        context: Context,
        packageId: String
    ): Boolean {
        val appLaunchData = getAppUsageStats(context, packageId)

        return appLaunchData != null
    }

    /**
     * Returns false when there are no stats for the package, and otherwise applies the same strict
     * later-than test as appWasLaunchedAfter.
     */
    private fun checkFromUsageService(
        context: Context,
        packageId: String,
        startTime: Long
    ): Boolean {
        val appLaunchData = getAppUsageStats(context, packageId) ?: return false

        return appLaunchData.lastTimeUsed > startTime
    }

    override fun launchHuaweiApp(packageId: String, context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // startActivity returns Unit, so the let is non-null whenever an intent exists; the
            // elvis fallback runs only when the package has no launch intent.
            context.packageManager.getLaunchIntentForPackage(packageId)
                ?.let { context.startActivity(it) } ?: openAppInHuaweiStore(context, packageId)
        } else {
            openAppInHuaweiStore(context, packageId)
        }
    }

    /**
     * Because setPackage pins the intent to one store app, an ActivityNotFoundException propagates
     * if that app is absent; unlike openAppInGooglePlay, there is no web fallback.
     */
    override fun openAppInHuaweiStore(context: Context, packageId: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = packageId.let {
            Uri.parse("appmarket://details?id=$it")
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setPackage("com.huawei.appmarket")
        context.startActivity(intent)
    }

    override fun launchApp(
        packageId: String,
        context: Context
    ) {
        // From API 30 on, this opens the store page instead of starting the app itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            openAppInGooglePlay(context, packageId)
        } else {
            try {
                // getLaunchIntentForPackage returns null when the package has no launcher entry;
                // the NullPointerException catch below sends that case to the store page.
                context.startActivity(context.packageManager.getLaunchIntentForPackage(packageId))
            } catch (ignored: NullPointerException) {
                openAppInGooglePlay(context, packageId)
            }
        }
    }

    override fun openAppInGooglePlay(
        context: Context,
        packageId: String
    ) {
        // Tries the store app first with a market URI pinned to its package; if that app is
        // missing, the catch opens the web details page, and an exception from that second start
        // is not caught.
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = packageId.let {
                Uri.parse("market://details?id=$it")
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.setPackage("com.android.vending")
            context.startActivity(intent)
        } catch (ignored: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "https://play.google.com/store/apps/details?id=${packageId}"
                    )
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    /**
     * Returns the package of the last MOVE_TO_FOREGROUND event in the past hour; events are read
     * in time order, so this is the most recent one, or null if there was none.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getForegroundApp(context: Context): String? {
        val currentApp: String?
        val usm = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val time = System.currentTimeMillis()
        // 1000 * 3600 ms is one hour before now.
        val appList = usm.queryEvents(time - 1000 * 3600, time)
        // A single Event object is reused as the buffer for each getNextEvent call; only its
        // package name string is kept.
        val event = UsageEvents.Event()
        var lastPackage: String? = null

        while (appList.hasNextEvent()) {
            appList.getNextEvent(event)

            if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                lastPackage = event.packageName
            }
        }

        currentApp = lastPackage
        return currentApp
    }

    override fun usagePermissionGranted(context: Context): Boolean {
        val appOps = context
            .getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

        val mode = appOps.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            android.os.Process.myUid(),
            context.packageName
        )

        // Any mode other than MODE_ALLOWED, including MODE_DEFAULT, counts as not granted.
        return mode == AppOpsManager.MODE_ALLOWED
    }

    override fun overlayPermissionGranted(context: Context): Boolean {
        // Before API 23 overlay permission is granted at install, so the method returns true
        // without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                return false
            }

            return true
        }

        return true
    }

    override fun showFloatingIcon(
        context: Context,
        iconUrl: String,
        coordinates: IconCoordinates
    ) {
        val iconHelper = Intent(context, FloatingAppIconService::class.java)
        // Coordinates travel as a JSON string, so FloatingAppIconService must parse them back into
        // the same IconCoordinates shape.
        val coordinatesJson = Gson().toJson(coordinates)
        iconHelper.putExtra("app_icon_url", iconUrl)
        iconHelper.putExtra("app_icon_coordinates", coordinatesJson)

        context.startService(iconHelper)
    }

    /**
     * The action argument is used as the package key into the aggregated stats. The result is true
     * when the last use, in seconds, falls in the half-open range [startTime, deadLineTime): with
     * startTime 1000, deadLineTime 2000 and lastTimeUsed 1500999 ms, the value is 1500 s, so the
     * result is true.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    internal fun checkLastLaunch(
        action: String,
        context: Context,
        startTime: Int,
        deadLineTime: Int
    ): Boolean {
        val usageStatsManager: UsageStatsManager =
            context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -1)

        val since: Long = calendar.timeInMillis
        val to: Long = System.currentTimeMillis()

        val appUsed = usageStatsManager.queryAndAggregateUsageStats(since, to)
        val appLaunchData = appUsed[action]

        if (appLaunchData != null) {
            val lastTimeUsed: Long = appLaunchData.lastTimeUsed / 1000L

            if (startTime <= lastTimeUsed && lastTimeUsed < deadLineTime) {
                return true
            }
        }

        return false
    }

    /**
     * A fixed literal, so it does not follow context.packageName.
     */
    override fun getMasterAppPackageName() = "com.pa.aurum"
}
