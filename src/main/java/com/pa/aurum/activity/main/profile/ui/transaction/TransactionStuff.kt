package com.pa.aurum.activity.main.profile.ui.transaction

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pa.aurum.R

/**
 * RowScope receiver matches Button's content slot, so it can be passed as content.
 */
val copyIdButtonContent: @Composable (RowScope.() -> Unit) =
    { Text(stringResource(R.string.copy_id_btn)) }
