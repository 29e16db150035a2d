package com.pa.aurum.activity.main.more.subfragments.supportChat

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.pa.aurum.R

/**
 * ComposableSingletons file containing stable lambda implementations
 * for Compose components.
 */

/**
 * Hint text for support message input field.
 */
val lambda1: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.support_input_field_hint),
        color = colorResource(R.color.message_time)
    )
}

/**
 * Icon showing an upward arrow.
 */
val lambda2: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_upward),
        contentDescription = null,
        tint = colorResource(R.color.colorAccent)
    )
}
