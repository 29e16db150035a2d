/*
 * Defines a reusable label for the complaint offer-close text; its RowScope receiver means it can
 * run only inside row-scoped content.
 */
package com.pa.aurum.activity.flow.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pa.aurum.R

internal val offerCloseLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.dialog_complaint_offer_close)) }
