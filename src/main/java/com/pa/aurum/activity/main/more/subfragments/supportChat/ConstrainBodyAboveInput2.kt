package com.pa.aurum.activity.main.more.subfragments.supportChat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Pins the body between the parent's top and the input's top, taking that whole height.
 */
internal class ConstrainBodyAboveInput2(
    private val input: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        val parent = p1.parent

        with(receiver = p1.top) {
            linkTo(anchor = parent.top)
        }

        with(receiver = p1.bottom) {
            linkTo(anchor = input.top)
        }

        // Without fillToConstraints the body would keep its own size instead of spanning both
        // anchors.
        p1.height = Dimension.fillToConstraints
    }

}
