/*
 * Names the two dialogs the deletion flow can show.
 */
package com.pa.aurum.activity.main.more.subfragments.accountDeletion

sealed interface AccountDeletionPopups {
    data object Info : AccountDeletionPopups
    data object Confirmation : AccountDeletionPopups
}
