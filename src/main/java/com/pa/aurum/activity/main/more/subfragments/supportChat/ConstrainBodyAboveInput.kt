/*
 * Pins an element between the parent's top and the given input's top, so that the element's height
 * fills exactly that gap.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainBodyAboveInput(
    private val input: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent

        with(receiver = scope.top) {
            linkTo(anchor = parent.top)
        }

        with(receiver = scope.bottom) {
            linkTo(anchor = input.top)
        }

        // Without fillToConstraints, the height would wrap its content instead of stretching
        // between the two links.
        scope.height = Dimension.fillToConstraints
    }
}
