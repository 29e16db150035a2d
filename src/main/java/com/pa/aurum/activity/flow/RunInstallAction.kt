/*
 * Runs a flow's install step by optionally checking the country code, picking the install task,
 * then opening its link through the Huawei, RuStore or Google Play install use case. Each failed
 * precondition throws CancellationException, so the job stops without an error. The function
 * extends CoroutineScope so the country-code check gets this scope.
 */
package com.pa.aurum.activity.flow

import android.os.Build
import com.ma.flow_feature.ui.FlowUI
import com.ma.flow_feature.ui.SubtaskTypeUI
import com.ma.flow_feature.ui.getActiveTask
import com.ma.flow_feature.ui.getLastInstallTask
import com.ma.flow_feature.usecases.googlePlay.InstallGoogleUseCase
import com.ma.flow_feature.usecases.huawei.AppGalleryUseCase
import com.ma.flow_feature.usecases.huawei.InstallHuaweiUseCase
import com.ma.flow_feature.usecases.rustore.InstallRuStoreUseCase
import com.ma.flow_feature.usecases.rustore.RuStoreUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.installActionJob(ui: FlowUI, model: FlowViewModel) {
    // The check runs only when the UI has a country code. CountryCodeCheckErrorHandler, if called,
    // emits a message and throws CancellationException.
    ui.countryCode?.let {
        model.countryCodeUC.action(
            this,
            it,
            InstallActionHandler,
            CountryCodeCheckErrorHandler(model)
        )
    }

    // With no active task there is nothing to install, so the job is cancelled.
    val activeTask = ui.getActiveTask() ?: run {
        throw CancellationException()
    }
    // Fall back to the last install task when the active one is not an install step
    val backupActiveTask = if (activeTask.type != SubtaskTypeUI.INSTALL) {
        ui.getLastInstallTask() ?: run {
            throw CancellationException()
        }
    } else {
        // When the active task is already an install step, it is looked up again rather than
        // reused.
        ui.getActiveTask() ?: run {
            throw CancellationException()
        }
    }

    // Without a link in the chosen task's data there is nothing to open, so the job stops.
    val link = backupActiveTask.data?.link ?: run {
        throw CancellationException()
    }

    // Huawei is checked first, then RuStore, and Google Play is the fallback. The first two need
    // their store app; if it is missing, it is installed and the job stops before any link is
    // opened.
    if (ui.isHuaweiFlow()) {
        val existAppGallery = AppGalleryUseCase().hasAppInstalled(
            "com.huawei.appmarket",
            context = model.context
        )

        if (!existAppGallery) {
            AppGalleryUseCase().installAppGallery(model.context)
            throw CancellationException()
        }

        // copyRequestAction runs before the install call in every branch.
        model.copyRequestAction()
        InstallHuaweiUseCase().action(model.context, link)
    } else if (ui.isRuStoreFlow()) {
        val existRuStore = RuStoreUseCase().hasAppInstalled(
            "ru.vk.store",
            context = model.context
        )

        if (!existRuStore) {
            RuStoreUseCase().installRuStore(model.context)
            throw CancellationException()
        }

        model.copyRequestAction()
        InstallRuStoreUseCase().action(model.context, link)
    } else {
        model.copyRequestAction()
        InstallGoogleUseCase().installApp(link, model.context)
    }

    // Completion is reported only for an active task on Android 11 (API 30) or newer. Otherwise
    // the task is left as it is.
    if (backupActiveTask.isActive() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        model.taskComplete()
    }
}
