package com.pa.aurum.activity.flow.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pa.aurum.R

/**
 * The RowScope receiver means this can only be passed to a Row-based slot, such as a menu item.
 */
internal val complaintMenuItemText: @Composable (RowScope.() -> Unit) =  {
    androidx.compose.material.Text(text = stringResource(id = R.string.complaint_flow_popup_menu))
}

/**
 * Same string and white colour as startButtonLabel. Changing one does not change the other.
 */
internal val flowCardStartButtonLabel: @Composable (() -> Unit) =  {
    androidx.compose.material.Text(
        text = stringResource(id = R.string.start_btn_text),
        color = Color.White
    )
}

/**
 * uppercase() uses the invariant locale, so the casing ignores the device language.
 */
internal val activeStatusText: @Composable (RowScope.() -> Unit) =  {
    androidx.compose.material.Text(
        text = stringResource(id = R.string.flow_message_actived).uppercase(),
        color = colorResource(id = R.color.status_complete)
    )
}

/**
 * The only status text with a fixed 36dp height. Its siblings size to their content.
 */
internal val completedStatusText: @Composable (RowScope.() -> Unit) =  {
    androidx.compose.material.Text(text = stringResource(id = R.string.flow_message_completed).uppercase(), modifier = Modifier.height(36.dp),
        color = colorResource(id = R.color.status_created))
}

internal val failedStatusText: @Composable (RowScope.() -> Unit) =  {
    androidx.compose.material.Text(
        text = stringResource(id = R.string.flow_message_failed).uppercase(),
        color = colorResource(id = R.color.status_reject)
    )
}
