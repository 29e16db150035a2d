/*
 * Draws the payouts section of the profile lazy list from the shared ProfileScreenState. A null
 * list means the payouts are not yet known and gets a shimmer placeholder. A loaded list goes to
 * PayoutsList with the click callback. The heading is drawn above either, unless the list has
 * loaded empty.
 */
package com.pa.aurum.activity.main.profile.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pa.aurum.R
import com.pa.aurum.activity.main.profile.ProfileScreenState
import com.pa.aurum.activity.main.profile.ui.stuff.PayoutsList
import com.pa.aurum.activity.main.profile.ui.stuff.PayoutsListShimmer

/**
 * Payouts list item from Profile screen
 */
internal class ProfileScreenPayoutsItem(
    private val data: ProfileScreenState,
    private val onClickPayout: (String) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A local copy lets the null checks smart-cast it to a non-null list further down.
        val payouts = data.content.payouts

        // The heading is skipped only for an empty, non-null list. For example, null or a list of
        // five draws it, and emptyList() does not.
        if (payouts == null || payouts.isNotEmpty()) {
            Spacer(Modifier.height(24.dp))

            Text(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                text = stringResource(R.string.withdraw_prefix),
                color = if (data.isLoading && payouts == null) {
                    // Grey marks the heading as a placeholder while loading before any payouts
                    // arrive.
                    colorResource(id = R.color.faqBodyTextColor)
                } else {
                    colorResource(id = R.color.black)
                }
            )

            Spacer(Modifier.height(8.dp))
        }

        if (payouts == null) {
            PayoutsListShimmer()
            // The early return keeps the shimmer and PayoutsList mutually exclusive.
            return
        }

        // An empty list still reaches PayoutsList, just without a heading above it.
        PayoutsList(
            data = payouts,
            onClick = onClickPayout
        )
    }
}
