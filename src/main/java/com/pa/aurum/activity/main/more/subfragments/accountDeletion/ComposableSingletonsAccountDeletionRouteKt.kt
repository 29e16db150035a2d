package com.pa.aurum.activity.main.more.subfragments.accountDeletion

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.pa.aurum.R

// Content of the account deletion text button
internal val deletionLabelContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.account_deletion_label),
        color = colorResource(id = R.color.colorRedStatus)
    )
}
