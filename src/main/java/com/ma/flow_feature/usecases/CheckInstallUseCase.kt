/*
 * Turns the inherited CheckInstall boolean into a callback: onSuccess when the package is
 * installed, onFailure when it is not.
 */
package com.ma.flow_feature.usecases

import android.content.Context
import com.ma.flow_feature.usecases.base.CheckInstall

class CheckInstallUseCase: CheckInstall {
    fun checkAppInstall(
        packageId: String,
        context: Context,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        hasAppInstalled(packageId, context).let {
            if (it) {
                onSuccess()
            } else {
                onFailure()
            }
        }
    }
}
