/*
 * Places an element from the parent's top down to the input's top edge, with its height stretched
 * to occupy that space.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainBodyAboveInput2(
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

        // Stretching is what makes the element grow or shrink as the input's top moves.
        scope.height = Dimension.fillToConstraints
    }

}
