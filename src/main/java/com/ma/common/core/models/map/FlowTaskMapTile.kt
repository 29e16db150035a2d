/*
 * Immutable map tile; only location lacks a default, and id defaults to -1.
 */
package com.ma.common.core.models.map

data class FlowTaskMapTile(
    val id: Int = -1,
    val title: String = "",
    val description: String = "",
    val coinCount: String = "",
    val location: Location
)
