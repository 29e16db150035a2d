/*
 * Renders the profile screen in the IDE preview with a nonzero balance, empty payout and
 * transaction lists, the loading flag set and no-op callbacks.
 */
package com.pa.aurum.activity.main.profile.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.ma.common.core.models.transaction.Transaction
import com.pa.aurum.activity.main.profile.ProfileData
import com.pa.aurum.activity.main.profile.ProfileScreenState

@Preview("Empty Transactions Screen Preview")
@Composable
private fun ProfileScreenEmptyTransactionsPreview() {
    // Empty, non-null transactions make the history header black despite loading and show the
    // centred empty-history text below it.
    ProfileScreen(
        data = ProfileScreenState(
            id = 131231234,
            balance = 11231,
            content = ProfileData(
                payouts = emptyList(),
                transactions = emptyList(),
            ),
            isLoading = true,
        ),
        onCopyId = {},
        onClickPayout = {},
        onClickTransaction = { _: Transaction -> }
    )
}
