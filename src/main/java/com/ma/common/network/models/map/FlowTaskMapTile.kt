/*
 * Map task tile: blank-text defaults, id -1, location always required.
 */
package com.ma.common.network.models.map

data class FlowTaskMapTile(
    val id: Int = -1,
    val title: String = "",
    val description: String = "",
    val coinCount: String = "",
    val location: Location
)
