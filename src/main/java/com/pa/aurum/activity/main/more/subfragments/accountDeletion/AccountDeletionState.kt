/*
 * Holds the deletion flow's status flags and optional popup; all default to false or null.
 */
package com.pa.aurum.activity.main.more.subfragments.accountDeletion

data class AccountDeletionState(
    var isLoading: Boolean = false,
    var isRejected: Boolean = false,
    var isNetworkFailure: Boolean = false,
    var isServerError: Boolean = false,
    var isCompleted: Boolean = false,
    var popup: AccountDeletionPopups? = null
)
