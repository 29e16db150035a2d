/*
 * Adapts an Offset callback to onStop and discards the position.
 */
package com.pa.aurum.activity.main.home.story

import androidx.compose.ui.geometry.Offset

internal class DragStopped(
    private val onStop: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) = onStop()
}
