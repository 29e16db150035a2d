/*
 * Defines a reusable composable label that shows the localized complaint offer-change string
 * inside RowScope content, such as a button.
 */
package com.pa.aurum.activity.flow.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pa.aurum.R

internal val offerChangeLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.dialog_complaint_offer_change)) }
