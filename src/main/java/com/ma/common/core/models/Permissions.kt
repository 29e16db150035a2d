/*
 * Lists four permission kinds; the first two are named after Android Settings actions.
 */
package com.ma.common.core.models

enum class Permissions {
    ACTION_USAGE_ACCESS_SETTINGS,
    ACTION_MANAGE_OVERLAY_PERMISSION,
    ACTION_NOTIFICATIONS_FROM_SUPPORT_PERMISSION,
    ACTION_NOTIFICATIONS_FROM_FLOW_PERMISSION
}
