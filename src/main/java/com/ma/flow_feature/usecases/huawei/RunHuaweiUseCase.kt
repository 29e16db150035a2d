/*
 * Launches an installed app through the Huawei route, with the same steps as the Google Play flow.
 * action checks installation; if the package is absent it calls onFailure and returns. Otherwise
 * it opens the named component or the app, then calls onSuccess. Launching first requires
 * AppGallery to be installed; without it, the AppGallery install link opens instead. Below Android
 * R the app's launch intent is used when it exists; otherwise, and always on R and later, the
 * app's AppGallery details page opens.
 */
package com.ma.flow_feature.usecases.huawei

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import com.ma.flow_feature.usecases.base.CheckInstall

class RunHuaweiUseCase : CheckInstall {
    fun action(
        context: Context,
        packageId: String,
        component: String?,
        onSuccess: () -> Unit = {},
        onFailure: () -> Unit = {},
    ) {

        Log.i("USE_CASE", javaClass.name)

        // With startTime 0, on R and later the package must appear in the last day's usage stats
        // to pass.
        val hasAppInstalled =
            hasAppInstalled(
                packageId,
                context
            )
        if (!hasAppInstalled) {
            onFailure()
            return
        }

        if (component != null) {
            openComponent(packageId, component, context)
        } else {
            launchHuaweiAppIfExists(packageId, context)
        }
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
            // Any exception from the explicit component start falls back to the normal launch
            // path.
            launchHuaweiAppIfExists(packageId, ctx)
        }
    }

    /**
     * Установлена ли AppGallery: если да, запустить приложение,
     * если нет, предложить установить AppGallery
     */
    private fun launchHuaweiAppIfExists(packageId: String, ctx: Context) {
        // This calls the two-argument CheckInstall overload, so no callbacks fire, and AppGallery
        // is checked through PackageManager.
        if (AppGalleryUseCase().hasAppInstalled(
                "com.huawei.appmarket",
                ctx
            )
        ) {
            /** Запуск приложения */
            launchHuaweiApp(packageId, ctx)
        } else {
            /** Иначе предложить установить AppGallery */
            AppGalleryUseCase().installAppGallery(ctx)
        }
    }

    private fun launchHuaweiApp(packageId: String, ctx: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val launchIntent = ctx.packageManager.getLaunchIntentForPackage(packageId)
            // The launch intent is null when the package has no launcher entry, so the store
            // details page is used instead.
            if (launchIntent != null) {
                ctx.startActivity(launchIntent)
            } else {
                openAppInHuaweiStore(ctx, packageId)
            }
        } else {
            openAppInHuaweiStore(ctx, packageId)
        }
    }

    private fun openAppInHuaweiStore(context: Context, packageId: String) {
        Intent().apply {
            action = "android.intent.action.VIEW"
            data = Uri.parse("appmarket://details?id=$packageId")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Pinning the package means only the AppGallery app may handle this appmarket URI.
            `package` = "com.huawei.appmarket"
        }.let {
            context.startActivity(it)
        }
    }

}
