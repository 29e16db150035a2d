/*
 * Invokes onNext for an Offset event unless the shared pressed flag is set; the position is
 * ignored.
 */
package com.pa.aurum.activity.main.home.story

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

internal class ReleaseNextAlt(
    private val pressed: Ref.BooleanRef,
    private val onNext: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        if (!pressed.element) onNext()
    }
}
