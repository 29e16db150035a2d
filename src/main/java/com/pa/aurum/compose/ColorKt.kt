/*
 * Shared Compose color constants, each built from a 32-bit ARGB literal.
 */
@file:JvmName("ColorKt")

package com.pa.aurum.compose

import androidx.compose.ui.graphics.Color

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Primary = Color(0xFF53218D)
val PrimaryDark = Color(0xFF3F176E)

val Red70 = Color(0xFFFF897D)
