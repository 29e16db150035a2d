/*
 * Pairs an icon string with the IconCoordinates holding its position.
 */
package com.ma.common.core.models

data class FloatingIcon(
    val icon: String,
    val coordinates: IconCoordinates
)
