/*
 * Renders the profile screen in the IDE preview with a zero balance, empty payout and transaction
 * lists, the loading flag set and no-op callbacks.
 */
package com.pa.aurum.activity.main.profile.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.ma.common.core.models.transaction.Transaction
import com.pa.aurum.activity.main.profile.ProfileData
import com.pa.aurum.activity.main.profile.ProfileScreenState

@Preview("Empty Screen Preview")
@Composable
private fun ProfileScreenEmptyPreview() {
    // Because the lists are empty rather than null, no payout header or shimmer appears and the
    // history shows its empty message.
    ProfileScreen(
        data = ProfileScreenState(
            id = 131231234,
            balance = 0,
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
