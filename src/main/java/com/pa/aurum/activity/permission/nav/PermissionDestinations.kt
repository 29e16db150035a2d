package com.pa.aurum.activity.permission.nav

/**
 * Contains the route strings of the permission destinations.
 */
object PermissionDestinations {
    /**
     * Route strings for the permission destinations; each must be distinct within the graph.
     */
    const val NOTIFICATION = "navigation"

    const val OVERLAY = "overlay"

    const val USAGE = "usage"
}
