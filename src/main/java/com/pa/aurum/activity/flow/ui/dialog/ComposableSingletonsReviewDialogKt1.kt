/*
 * Provides the review dialog's change-button label, which looks up its string resource at
 * composition so it follows the current locale.
 */
package com.pa.aurum.activity.flow.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pa.aurum.R

internal val changeButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.dialog_review_change_btn)) }
