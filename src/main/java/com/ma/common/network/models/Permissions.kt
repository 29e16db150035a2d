/*
 * Lists three access kinds whose names match Android settings actions and a location permission.
 */
package com.ma.common.network.models

enum class Permissions {
    ACTION_USAGE_ACCESS_SETTINGS,
    ACTION_MANAGE_OVERLAY_PERMISSION,
    ACCESS_COARSE_LOCATION
}
