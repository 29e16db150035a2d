/*
 * Builds the run notice on DialogCard with one description text and a single full-width button,
 * labelled by runButtonLabel. Its only effect is onDismissRequest, so there is no other action to
 * take from this popup.
 */
package com.pa.aurum.activity.flow.ui.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pa.aurum.R

/**
 * Shown for a helper task whose app was run; its one button closes it.
 */
@Composable
fun RunDialog(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    DialogCard(
        title = stringResource(R.string.dialog_run_title),
        texts = listOf(stringResource(R.string.dialog_run_description)),
        modifier = modifier
    ) {
        Button(
            onClick = onDismissRequest,
            modifier = Modifier.fillMaxWidth(),
            content = runButtonLabel
        )
    }
}
