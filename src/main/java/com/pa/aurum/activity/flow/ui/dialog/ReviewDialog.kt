/*
 * Builds ReviewDialog's question on DialogCard, with a subtitle and a description as two separate
 * texts, then two full-width buttons. The filled one, labelled by acceptButtonLabel, calls
 * onCompleteRequest; the outlined one, labelled by changeButtonLabel, calls onDismissRequest.
 */
package com.pa.aurum.activity.flow.ui.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pa.aurum.R

/**
 * Asks whether the review was left: accept completes the review subtask, change closes the popup.
 */
@Composable
fun ReviewDialog(
    onCompleteRequest: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    DialogCard(
        title = stringResource(R.string.dialog_review_title),
        texts = listOf(
            stringResource(R.string.dialog_review_subtitle),
            stringResource(R.string.dialog_review_description)
        ),
        modifier = modifier
    ) {
        Button(
            onClick = onCompleteRequest,
            modifier = Modifier.fillMaxWidth(),
            content = acceptButtonLabel
        )
        OutlinedButton(
            onClick = onDismissRequest,
            modifier = Modifier.fillMaxWidth(),
            content = changeButtonLabel
        )
    }
}
