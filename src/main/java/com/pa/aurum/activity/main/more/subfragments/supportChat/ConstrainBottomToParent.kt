/*
 * Links an element's bottom edge to the parent's bottom, leaving its top and sides unconstrained
 * by this block.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainBottomToParent : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent

        with(receiver = scope.bottom) {
            linkTo(anchor = parent.bottom)
        }

    }
}
