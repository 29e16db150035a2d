package com.pa.aurum.activity.main.more.subfragments.about

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.pa.aurum.R

/**
 * Holds one shared lambda instance; colorResource is resolved inside it, against the composition
 * where it runs.
 */
object ComposableSingletonsAboutRouteKt {
    // Content of the policy text button: the policy label in the accent colour.
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(text = getPolicyLabel(), color = colorResource(id = R.color.colorAccent))
    }
}
