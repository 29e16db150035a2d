/*
 * Provides the review dialog's accept-button label as a RowScope composable lambda that renders
 * one localized Text from resources.
 */
package com.pa.aurum.activity.flow.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pa.aurum.R

internal val acceptButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.dialog_review_accept_btn)) }
