package com.pa.aurum.activity.flow.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.pa.aurum.R

/**
 * White label, so it stays readable only on a dark button background.
 */
internal val startButtonLabel: @Composable () -> Unit =  {
    androidx.compose.material.Text(
        text = stringResource(id = R.string.start_btn_text),
        color = Color.White
    )
}
