/*
 * Holds a Row-scoped composable lambda that shows the text of the cam_denied_btn string resource,
 * for a button-style slot.
 */
package com.pa.aurum.activity.qr

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pa.aurum.R

object CamDeniedRouteKt {
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cam_denied_btn))
    }
}
