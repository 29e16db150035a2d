/*
 * Launches an installed app, or a named activity of it, and falls back to the app's Google Play
 * details page. action first checks installation through CheckInstall; if the package is absent it
 * calls onFailure and stops. Otherwise it opens the component or launches the app, then calls
 * onSuccess. On Android R and later launchApp always opens the store page rather than a launch
 * intent. appWasLaunchedAfter reports whether usage stats show the package used after a given
 * time.
 */
package com.ma.flow_feature.usecases.googlePlay

import android.app.usage.UsageStats
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import com.ma.flow_feature.usecases.base.CheckInstall

class RunGoogleUseCase : CheckInstall {
    fun action(
        context: Context,
        packageId: String,
        component: String? = null,
        onSuccess: () -> Unit = {},
        onFailure: () -> Unit = {},
    ) {
        val TAG = javaClass.name
        val USE_CASE = "USE_CASE"
        Log.i(USE_CASE, TAG)


        // This uses the default startTime of 0, so on R and later the app must have usage stats
        // from the last day to count as installed.
        if (!hasAppInstalled(packageId, context)) {
            onFailure()
            return
        }

        if (component != null) {
            openComponent(packageId, component, context)
        } else {
            launchApp(packageId, context)
        }
        // onSuccess runs after the launch attempt, whichever fallback was taken.
        onSuccess()
    }

    private fun openComponent(
        packageId: String,
        component: String,
        ctx: Context,
    ) {
        try {
            val intent = Intent()
            intent.component = ComponentName(packageId, component)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        } catch (e: Exception) {
            // Any failure to start the explicit component, such as an unknown class name, drops
            // back to the normal launch path.
            launchApp(packageId, ctx)
        }
    }

    private fun launchApp(packageId: String, ctx: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            openAppInGooglePlay(ctx, packageId)
        } else {
            try {
                // getLaunchIntentForPackage returns null for a package without a launcher entry;
                // the catch below sends that case to the store page.
                ctx.startActivity(ctx.packageManager.getLaunchIntentForPackage(packageId))
            } catch (npe: NullPointerException) {
                openAppInGooglePlay(ctx, packageId)
            }
        }
    }

    private fun openAppInGooglePlay(context: Context, packageId: String) {
        try {
            Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse("market://details?id=$packageId")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                `package` = "com.android.vending"
            }.let {
                context.startActivity(it)
            }
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageId")
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    fun appWasLaunchedAfter(packageId: String, context: Context, time: Long): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            hasAppInstalled(packageId, context, time)
        } else {
            val appSpecificStat: UsageStats = getAppUsageStats(context, packageId) ?: return false
            appSpecificStat.lastTimeUsed > time
        }
    }
}
