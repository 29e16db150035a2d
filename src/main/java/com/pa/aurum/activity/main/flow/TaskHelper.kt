/*
 * Implements TaskHelperImpl as a stateless singleton of Android helpers: copying text, opening
 * store pages and URLs, launching or finding another app, reading the foreground app, and checking
 * or requesting usage-access and overlay permissions. Most calls build an Intent and pass it to
 * the given Context. openUrl and openHuaweiSearchScreen add FLAG_ACTIVITY_NEW_TASK; the other
 * activity starts do not. From API 30, the install check reads aggregated usage stats from the
 * last 24 hours instead of asking the package manager, and checkLastLaunch always reads them. Both
 * therefore depend on the usage access that usagePermissionGranted reports and showUsagePermission
 * requests through PermissionActivity.
 */
package com.pa.aurum.activity.main.flow

import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast

import com.google.gson.Gson
import com.ma.common.TaskHelperImpl
import com.ma.common.network.models.IconCoordinates
import com.ma.common.network.models.Permissions
import com.ma.common.network.models.flow.mapped.APPGALLERY_APPLICATION_ID
import com.pa.aurum.R
import com.pa.aurum.activity.permission.PermissionActivity

import java.util.Calendar

object TaskHelper : TaskHelperImpl {

    /**
     * This is a custom intent action, not a URL. openHuaweiSearchScreen starts it with no data, so
     * startActivity throws ActivityNotFoundException when no installed app handles this action.
     */
    const val HUAWEI_SEARCH_SCREEN_LINK = "com.huawei.appmarket.appmarket.intent.action.SearchActivity"
    private val googlePlayLink = "https://play.google.com/store"

    override fun copyText(text: String, context: Context) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
            setPrimaryClip(ClipData.newPlainText("App Request", text))
        }

        // The toast shows the prefix string followed by the text in quotes. For example, if the
        // prefix reads Copied and the text is abc, the user sees Copied "abc".
        Toast.makeText(context, "${context.getString(R.string.text_copied_prefix)} \"$text\"", Toast.LENGTH_LONG)
            .show()
    }

    override fun openGooglePlay(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(googlePlayLink)))
    }

    override fun openHuaweiSearchScreen(context: Context) {
        Intent(HUAWEI_SEARCH_SCREEN_LINK).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }.also { context.startActivity(it) }
    }

    override fun openUrl(link: String, context: Context) {
        Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }.also { context.startActivity(it) }
    }

    /**
     * From API 30, for every package id except the one excluded id, an app counts as installed
     * only if it appears in the last day's usage stats. An installed app that was not used in the
     * past 24 hours therefore reports false. Below API 30, or for the excluded id, the package
     * manager lookup decides.
     */
    override fun hasAppInstalled(packageId: String, context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= 30 && packageId != APPGALLERY_APPLICATION_ID) {
            if (Build.VERSION.SDK_INT >= 30 && packageId != APPGALLERY_APPLICATION_ID)
                checkFromUsageService(context, packageId)
            else
                false
        } else
            checkFromPackageManager(context, packageId)
    }

    /**
     * Any package the lookup finds counts as installed. Only NameNotFoundException turns the
     * result false; other exceptions propagate to the caller.
     */
    private fun checkFromPackageManager(context: Context, packageId: String): Boolean {
        val packageManager = context.packageManager
        var hasPackageInstalled = true
        try {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(packageId, PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            hasPackageInstalled = false
        }

        return hasPackageInstalled
    }

    private fun checkFromUsageService(context: Context, packageId: String): Boolean {
        val usm = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        // checking for all apps
        val cal = Calendar.getInstance()
        // we will check apps usage from past 24 hours
        cal.add(Calendar.DAY_OF_MONTH, -1)
        // Stats are aggregated per package name over the window from 24 hours ago to now. A
        // package with no entry in that window maps to null, so the method returns false.
        val appList = usm.queryAndAggregateUsageStats(cal.timeInMillis, System.currentTimeMillis())
        return appList[packageId] != null
    }

    /**
     * Below API 30, this opens the app directly when the package manager supplies a launch intent,
     * and otherwise opens the app's page under the appmarket scheme. From API 30, it always opens
     * that page without trying a direct launch.
     */
    override fun launchHuaweiApp(packageId: String, context: Context) {
        if (Build.VERSION.SDK_INT < 30) {
            context.packageManager.getLaunchIntentForPackage(packageId)?.let { context.startActivity(it) }
                ?: context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=$packageId")))
        } else {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("appmarket://details?id=$packageId")
                )
            )
        }
    }

    override fun launchApp(packageId: String, context: Context) {
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageId")))
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageId"))
                )
            }
        } else {
            context.packageManager.getLaunchIntentForPackage(packageId)?.let { context.startActivity(it) }
                ?: context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageId")))
        }
    }

    /**
     * On API 21 and up, the result is the package of the latest MOVE_TO_FOREGROUND event in the
     * last hour, because each match overwrites currentApp; it is null when there is none. Older
     * versions take the top activity of the first running task and keep it only if the package
     * manager finds that package.
     */
    override fun getForegroundApp(context: Context): String? {
        var currentApp: String? = null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val usm = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
            val time = System.currentTimeMillis()
            // The factor 1000 * 60 * 60 ms is one hour, so at 10:00:00 the window starts at
            // 09:00:00.
            val appList = usm.queryEvents(time - 1000 * 60 * 60, time)
            // A single Event object is reused and refilled by each getNextEvent call.
            val usageEvent = UsageEvents.Event()
            while (appList.hasNextEvent()) {
                appList.getNextEvent(usageEvent)
                if (usageEvent.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND)
                    currentApp = usageEvent.packageName

            }
        } else {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningTaskInfo = am.getRunningTasks(1)
            val componentInfo = runningTaskInfo[0].topActivity
            val packagename = componentInfo!!.packageName

            val pm = context.packageManager
            var packageInfo: PackageInfo? = null

            try {
                packageInfo = pm.getPackageInfo(packagename, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            if (packageInfo != null) {
                currentApp = packageInfo.applicationInfo.packageName
            }
        }

        return currentApp
    }

    /**
     * Below API 21, this reports true without checking. Otherwise only MODE_ALLOWED counts, so
     * MODE_DEFAULT and MODE_IGNORED both give false.
     */
    override fun usagePermissionGranted(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val mode: Int = appOps.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.packageName
            )
            mode == AppOpsManager.MODE_ALLOWED

        } else
            true
    }

    /**
     * PermissionActivity receives the settings action under the permissionType extra. No
     * FLAG_ACTIVITY_NEW_TASK is added, so the Context must be able to start an activity on its
     * own.
     */
    override fun showUsagePermission(context: Context) {
        val settingsIntent = Intent(context, PermissionActivity::class.java).apply {
            putExtra("permissionType", Permissions.ACTION_USAGE_ACCESS_SETTINGS)
        }
        context.startActivity(settingsIntent)
    }

    override fun overlayPermissionGranted(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= 23)
            Settings.canDrawOverlays(context)
        else
            true
    }

    override fun showOverlayPermission(context: Context) {
        val settingsIntent = Intent(context, PermissionActivity::class.java).apply {
            putExtra("permissionType", Permissions.ACTION_MANAGE_OVERLAY_PERMISSION)
        }
        context.startActivity(settingsIntent)
    }

    /**
     * The coordinates travel to FloatingAppIconService as a Gson JSON string under
     * app_icon_coordinates, so the receiving side has to parse them back into the same
     * IconCoordinates shape.
     */
    override fun showFloatingIcon(context: Context, iconUrl: String, coordinates: IconCoordinates) {
        val floatingAppIconIntent = Intent(context, FloatingAppIconService::class.java)
        val coordinatesJson = Gson().toJson(coordinates)
        floatingAppIconIntent.putExtra("app_icon_url", iconUrl)
        floatingAppIconIntent.putExtra("app_icon_coordinates", coordinatesJson)

        context.startService(floatingAppIconIntent)
    }

    /**
     * lastTimeUsed is converted by integer division, so 7,900 ms becomes 7 s. That passes for
     * startTime 5 and deadLineTime 10, but fails for 8 and 10. A last use of exactly 10 s would
     * also fail, because deadLineTime is exclusive. A package absent from the 24-hour window
     * returns false.
     */
    internal fun checkLastLaunch(action: String, context: Context, startTime: Int, deadLineTime: Int): Boolean {
        val usm = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        //checking for all apps
        val endTimeInMillis = System.currentTimeMillis()
        // we will check apps usage from past 24 hours
        val cal = Calendar.getInstance()

        cal.add(Calendar.DAY_OF_MONTH, -1)
        val queryUsageStats = usm.queryAndAggregateUsageStats(cal.timeInMillis, endTimeInMillis)
        if (queryUsageStats[action] != null) {
            // last use in seconds, checked against [startTime, deadLineTime)
            val lastUsed = queryUsageStats[action]!!.lastTimeUsed / 1000
            return startTime <= lastUsed && deadLineTime > lastUsed
        }
        return false
    }

}
