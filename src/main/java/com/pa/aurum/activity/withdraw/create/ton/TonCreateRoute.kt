package com.pa.aurum.activity.withdraw.create.ton

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pa.aurum.R

// Content of the withdrawal button.
internal val withdrawButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.withdrawal_btn))
}
