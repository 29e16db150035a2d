/*
 * Builds the complaint offer on DialogCard with one description line and two full-width buttons
 * stacked in its column. The filled Button runs onComplaintAction, and the OutlinedButton below it
 * runs onDismissRequest.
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
 * Offered when a task failed: one button goes to the complaint, the other closes the popup.
 */
@Composable
fun ComplaintDialog(
    onComplaintAction: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    DialogCard(
        title = stringResource(R.string.dialog_complaint_offer_title),
        texts = listOf(stringResource(R.string.dialog_complaint_offer_description)),
        modifier = modifier
    ) {
        // The button labels come from the offerChangeLabel and offerCloseLabel content values, not
        // from strings read in this function.
        Button(
            onClick = onComplaintAction,
            modifier = Modifier.fillMaxWidth(),
            content = offerChangeLabel
        )
        OutlinedButton(
            onClick = onDismissRequest,
            modifier = Modifier.fillMaxWidth(),
            content = offerCloseLabel
        )
    }
}
