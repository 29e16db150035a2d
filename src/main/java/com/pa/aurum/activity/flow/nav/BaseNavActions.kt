package com.pa.aurum.activity.flow.nav

import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.navigation.NavHostController
import com.ma.common.core.models.Permissions

open class BaseNavActions(
    private val activity: ComponentActivity,
    private val navController: NavHostController
) {


    fun navToPermission(
        reason: Permissions
    ) {
        val destinationBase = "aurum://permission"
        when (reason) {
            Permissions.ACTION_USAGE_ACCESS_SETTINGS -> navController.navigate(
                Uri.parse("$destinationBase/usage/")
            )

            Permissions.ACTION_MANAGE_OVERLAY_PERMISSION -> navController.navigate(
                Uri.parse("$destinationBase/overlay/")
            )

            Permissions.ACTION_NOTIFICATIONS_FROM_SUPPORT_PERMISSION -> {
                // A missing key reads as -1, which matches neither 0 nor 1, so navigation goes
                // ahead until a skip origin has been stored.
                if(activity.getSharedPreferences("permissions", Context.MODE_PRIVATE).getInt("skipped_from",-1)  == 0)
                    return
                navController.navigate(
                    Uri.parse("$destinationBase/notification?from=0")
                )
            }
            Permissions.ACTION_NOTIFICATIONS_FROM_FLOW_PERMISSION -> {
                if(activity.getSharedPreferences("permissions", Context.MODE_PRIVATE).getInt("skipped_from",-1)  == 1)
                    return
                navController.navigate(
                    Uri.parse("$destinationBase/notification?from=1")
                )
            }

            else -> return
        }
    }
}
