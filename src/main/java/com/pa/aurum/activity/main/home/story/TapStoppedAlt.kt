/*
 * Forwards any Offset event to onStop and drops the position argument.
 */
package com.pa.aurum.activity.main.home.story

import androidx.compose.ui.geometry.Offset

internal class TapStoppedAlt(
    private val onStop: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) = onStop()
}
