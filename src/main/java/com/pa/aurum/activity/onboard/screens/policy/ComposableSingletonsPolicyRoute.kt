package com.pa.aurum.activity.onboard.screens.policy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.pa.aurum.R

// Label shown inside the policy accept button.
internal val acceptButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.policy_accept_button).uppercase(),
        fontSize = 16.sp
    )
}
