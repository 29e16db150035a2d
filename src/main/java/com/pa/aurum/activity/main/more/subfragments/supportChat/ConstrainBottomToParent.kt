package com.pa.aurum.activity.main.more.subfragments.supportChat

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Links only the bottom edge, anchoring the element to the parent's bottom.
 */
internal object ConstrainBottomToParent : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        val parent = p1.parent

        with(receiver = p1.bottom) {
            linkTo(anchor = parent.bottom)
        }

    }
}
