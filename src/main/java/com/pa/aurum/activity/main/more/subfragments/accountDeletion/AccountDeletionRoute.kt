/*
 * Shows the account deletion screen and sends its results to the caller's navigation callbacks.
 * AccountDeletionRoute collects the view model's state, calls a callback for each flag that is
 * set, and passes the state and the view model's onAction to AccountDeletionScreen. The screen
 * keeps no state of its own: it shows a description, a request button, an optional progress bar
 * and whichever dialog the state's popup names, and reports each tap as an AccountDeletionAction.
 * State flows down into the UI and actions flow back up to the view model.
 */
package com.pa.aurum.activity.main.more.subfragments.accountDeletion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pa.aurum.R

@Composable
fun AccountDeletionRoute(
    viewModel: AccountDeletionViewModel = hiltViewModel(),
    relogin: () -> Unit,
    networkError: () -> Unit,
    onRejected: () -> Unit,
    serverError: () -> Unit
) {
    // Collection is tied to the lifecycle, so updates stop while the screen is not at least
    // started, and each new state recomposes this function.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // These checks run on every recomposition, so a callback fires again each time this recomposes
    // while its flag stays true. They run in order: rejection, completion, server error, network
    // failure, and more than one can fire in the same pass.
    if(state.isRejected) {
        onRejected()
    }

    if(state.isCompleted) {
        relogin()
    }

    if(state.isServerError) {
        serverError()
    }

    if(state.isNetworkFailure) {
        networkError()
    }

    // The screen never touches the view model directly; all user input reaches it through this
    // method reference.
    AccountDeletionScreen(state, viewModel::onAction)
}

@Composable
private fun AccountDeletionScreen(state: AccountDeletionState, action: (AccountDeletionAction) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // Box stacks its children, so the bar is drawn over the top edge of the Column and shows
        // only while isLoading is true.
        if(state.isLoading) {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth()
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {
            Text(
                text = stringResource(R.string.account_deletion_description),
            )

            Spacer(modifier = Modifier.height(16.dp))

            // A null popup, or any other value, shows no dialog.
            when (state.popup) {
                AccountDeletionPopups.Confirmation -> ConfirmationDialog(action)
                AccountDeletionPopups.Info -> InfoDialog(action)
                else -> Unit
            }

            // This only sends Request; whether a popup or loading follows depends on how the view
            // model handles that action.
            TextButton(
                onClick = { action(AccountDeletionAction.Request) },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth(),
                content = deletionLabelContent
            )
        }
    }
}

/**
 * The previews pass a fixed state and a no-op action, so the screen and each dialog can render
 * without a view model.
 */
@Preview
@Composable
private fun AccountDeletionBlankPreview() {
    AccountDeletionScreen(
        AccountDeletionState(
            popup = null
        ),
        {}
    )
}

@Preview
@Composable
private fun AccountDeletionConfirmationPopupPreview() {
    AccountDeletionScreen(
        AccountDeletionState(
            popup = AccountDeletionPopups.Confirmation
        ),
        {}
    )
}

@Preview
@Composable
private fun AccountDeletionInfoPopupPreview() {
    AccountDeletionScreen(
        AccountDeletionState(
            popup = AccountDeletionPopups.Info
        ),
        {}
    )
}

@Composable
private fun ConfirmationDialog(action: (AccountDeletionAction) -> Unit) {
    val label = stringResource(R.string.account_deletion_label)
    val description = stringResource(R.string.account_deletion_confirmation_description)
    val confirmButton = stringResource(R.string.account_deletion_confirm)
    val rejectButton = stringResource(R.string.account_deletion_reject)

    // Tapping outside the dialog sends PopupDismiss, which is a different action from the Reject
    // button.
    AlertDialog(
        onDismissRequest = { action(AccountDeletionAction.PopupDismiss) },
        confirmButton = {
            TextButton(
                onClick = { action(AccountDeletionAction.Confirm) }
            ) {
                Text(confirmButton)
            }
        },
        dismissButton = {
            TextButton(
                onClick = { action(AccountDeletionAction.Reject) }
            ) {
                Text(rejectButton)
            }
        },
        title = {
            Text(label)
        },
        text = {
            Text(
                description
            )
        }
    )
}

@Composable
private fun InfoDialog(action: (AccountDeletionAction) -> Unit) {
    val label = stringResource(R.string.account_deletion_label)
    val description = stringResource(R.string.account_deletion_info_description)
    val confirmButton = stringResource(R.string.account_deletion_info_confirm)

    // Dismissing the dialog and pressing its button both send InfoOk, so the view model handles
    // both the same way.
    AlertDialog(
        onDismissRequest = { action(AccountDeletionAction.InfoOk) },
        confirmButton = {
            TextButton(
                onClick = { action(AccountDeletionAction.InfoOk) }
            ) {
                Text(confirmButton)
            }
        },
        title = {
            Text(label)
        },
        text = {
            Text(
                description
            )
        }
    )
}
