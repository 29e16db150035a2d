/*
 * Holds an integer x and y pair as one immutable value.
 */
package com.ma.common.network.models

data class IconCoordinates(
    val x: Int,
    val y: Int
)
