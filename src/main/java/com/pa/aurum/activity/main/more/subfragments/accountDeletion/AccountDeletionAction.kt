/*
 * Lists the user actions of the account deletion flow as singleton objects, so handlers can match
 * them exhaustively.
 */
package com.pa.aurum.activity.main.more.subfragments.accountDeletion

sealed interface AccountDeletionAction {
    data object Confirm : AccountDeletionAction
    data object PopupDismiss : AccountDeletionAction
    data object Reject : AccountDeletionAction
    data object Request : AccountDeletionAction
    data object InfoOk : AccountDeletionAction
}
