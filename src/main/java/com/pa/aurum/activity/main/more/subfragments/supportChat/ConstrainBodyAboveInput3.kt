/*
 * Anchors an element's top to the parent and its bottom to the input's top, so its height spans
 * the gap.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainBodyAboveInput3(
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

        // With a fixed or wrapped height, the element would not track the two anchors.
        scope.height = Dimension.fillToConstraints
    }
}
