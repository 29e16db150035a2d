/*
 * Holds an integer x and y position, used by FloatingIcon.
 */
package com.ma.common.core.models

data class IconCoordinates(
    val x: Int,
    val y: Int
)
