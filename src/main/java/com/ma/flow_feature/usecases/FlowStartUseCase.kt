/*
 * Decides whether a flow may start: a null package id counts as not installed and calls onSuccess;
 * otherwise an installed package calls onFailure and an absent one calls onSuccess.
 */
package com.ma.flow_feature.usecases

import android.content.Context
import android.util.Log
import com.ma.flow_feature.usecases.base.CheckInstall

class FlowStartUseCase : CheckInstall {
    fun appAlreadyInstalled(
        packageId: String?,
        context: Context,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ): Boolean {
        Log.i("USE_CASE", this.javaClass.name)
        // The return value is true only when a package id is given and that package is installed.
        return if (packageId != null) {
            hasAppInstalled(packageId, context).also {
                if (it) {
                    onFailure()
                } else {
                    onSuccess()
                }
            }
        } else {
            onSuccess()
            false
        }
    }
}
