package com.pa.aurum.activity.main.profile.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.ma.common.core.models.transaction.Transaction
import com.pa.aurum.activity.main.profile.ProfileData
import com.pa.aurum.activity.main.profile.ProfileScreenState

/**
 * Both lists are null with isLoading true. Both headings render muted, the payouts shimmer
 * replaces the list, and history shows no empty-state text.
 */
@Preview("Loading Screen Preview")
@Composable
private fun ProfileScreenLoadingPreview() {
    ProfileScreen(
        data = ProfileScreenState(
            id = 131231234,
            balance = 11231,
            content = ProfileData(
                payouts = null,
                transactions = null,
            ),
            isLoading = true,
        ),
        onCopyId = {},
        onClickPayout = {},
        onClickTransaction = { _: Transaction -> }
    )
}
