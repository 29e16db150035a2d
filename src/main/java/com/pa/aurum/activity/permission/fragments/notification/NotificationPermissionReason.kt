package com.pa.aurum.activity.permission.fragments.notification

/**
 * from is the value of the "from" deep-link argument (aurum://permission/notification?from=...).
 */
enum class NotificationPermissionReason(val from: Int) {
    Support(0),
    Task(1);

    companion object {
        fun fromValue(from: Int?): NotificationPermissionReason =
            if (from == Support.from) Support else Task
    }
}
