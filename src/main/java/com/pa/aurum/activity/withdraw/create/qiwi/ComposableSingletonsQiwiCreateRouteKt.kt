/*
 * Holds one shared composable lambda that shows the withdrawal button's label, read from string
 * resources, so it can be placed in a row-scoped content slot.
 */
package com.pa.aurum.activity.withdraw.create.qiwi

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pa.aurum.R

object `ComposableSingletons$QiwiCreateRouteKt` {
    // Content of the withdrawal button
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.withdrawal_btn))
    }
}
