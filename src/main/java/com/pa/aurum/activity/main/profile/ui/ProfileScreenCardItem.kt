/*
 * Adapts a profile state and a copy-id callback into a lazy-list item whose invoke draws the
 * profile card.
 */
package com.pa.aurum.activity.main.profile.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pa.aurum.activity.main.profile.ProfileScreenState
import com.pa.aurum.activity.main.profile.ui.stuff.ProfileCard

/**
 * Card item from Profile screen
 */
internal class ProfileScreenCardItem(
    private val data: ProfileScreenState,
    private val onCopyId: (Int) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Only the id and balance reach the card, so the content lists and loading flag do not
        // affect it.
        ProfileCard(
            id = data.id,
            balance = data.balance,
            onCopyId = onCopyId
        )
    }
}
