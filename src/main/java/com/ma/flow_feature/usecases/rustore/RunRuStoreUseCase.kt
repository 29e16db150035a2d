/*
 * Launches an installed package. It first checks that the package is installed. If a component is
 * named, it opens that component; otherwise it uses the package's launch intent and falls back to
 * the RuStore main page. A failure to start the component also drops into that fallback chain. The
 * callbacks report only whether the package was installed, not which launch path ran.
 */
package com.ma.flow_feature.usecases.rustore

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log

import com.ma.flow_feature.usecases.base.CheckInstall

class RunRuStoreUseCase: CheckInstall {
    fun action(
        context: Context,
        packageId: String,
        component: String?,
        onSuccess: () -> Unit = {},
        onFailure: () -> Unit = {}
    ) {
        Log.i("USE_CASE", this::class.java.name)
        // A missing package reports failure and returns at once, so no intent is started.
        if (!hasAppInstalled(packageId, context)) {
            onFailure()
            return
        }
        // A null component selects the default launch path, and onSuccess runs only if the chosen
        // path returns without throwing.
        component?.let { openComponent(packageId, it, context) } ?: launchRuStoreApp(packageId, context)
        onSuccess()
    }

    private fun openComponent(packageId: String, component: String, context: Context) {
        try {
            val intent = Intent()
            intent.setComponent(ComponentName(packageId, component)) // Указываем пакет и целевой компонент
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // Запуск в новом Task, если Activity еще не открыт
            context.startActivity(intent)
        } catch (e: Exception) {
            launchRuStoreApp(packageId, context)
        }
    }

    private fun launchRuStoreApp(packageId: String, context: Context) {
        // До Android 11 запускаем приложение напрямую, иначе открываем RuStore
        val launchIntent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) context.packageManager.getLaunchIntentForPackage(packageId) else null
        if (launchIntent != null) context.startActivity(launchIntent)
        else {
            openAppInRuStore(context, packageId)
        }
    }

    private fun openAppInRuStore(context: Context, packageId: String) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://apps.rustore.ru") // Открываем главную страницу RuStore
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
