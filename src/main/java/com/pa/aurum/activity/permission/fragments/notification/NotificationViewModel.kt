package com.pa.aurum.activity.permission.fragments.notification

import android.content.Context
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class NotificationViewModel @Inject constructor(
    private val context: Context
) : ViewModel() {

    /**
     * Stores where the prompt was skipped from, under "skipped_from" in the "permissions" prefs,
     * which BaseNavActions.navToPermission reads: 0 for support, 1 for a task.
     */
    fun saveSkip(reason: NotificationPermissionReason) {
        context.getSharedPreferences("permissions", Context.MODE_PRIVATE)
            .edit()
            .putInt("skipped_from", reason.from)
            .apply()
    }
}
