/*
 * Holds two fixed composable lambdas for a toolbar to reuse: a back-arrow icon and an empty action
 * row.
 */
package com.pa.aurum.activity.main.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

internal object ComposableSingletonsToolBarKt {
    /**
     * Accessibility services read "backIcon" as the icon's description.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "backIcon")
    }

    /** Empty toolbar actions. */
    val lambda2: @Composable RowScope.() -> Unit = {}
}
