/*
 * Shows the withdrawal_btn string as Text; as a RowScope extension, it can be called only inside
 * RowScope content such as a Row.
 */
package com.pa.aurum.activity.withdraw.create.phone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pa.aurum.R

@Composable
fun RowScope.PhoneCreateRouteButtonLabel() {
    Text(text = stringResource(R.string.withdrawal_btn))
}
