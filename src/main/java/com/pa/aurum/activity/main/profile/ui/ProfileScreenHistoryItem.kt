/*
 * Draws the operation-history heading for the profile lazy list and, when the transaction list is
 * known to be empty, a centred empty-state message. Its state comes from the shared
 * ProfileScreenState.
 */
package com.pa.aurum.activity.main.profile.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pa.aurum.R
import com.pa.aurum.activity.main.profile.ProfileScreenState

/**
 * History item from Profile screen
 */
internal class ProfileScreenHistoryItem(
    private val data: ProfileScreenState
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The 24 dp top gap separates this heading from the section above.
        Spacer(Modifier.height(24.dp))

        // The heading is always drawn. It is grey only while loading with transactions still null,
        // and black otherwise, including when loading with a list already present.
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            text = stringResource(R.string.history_of_operations_prefix),
            color = if (data.isLoading && data.content.transactions == null) {
                colorResource(id = R.color.faqBodyTextColor)
            } else {
                colorResource(id = R.color.black)
            }
        )

        // The 8 dp gap separates the heading from whatever follows.
        Spacer(Modifier.height(8.dp))

        // Null and non-empty lists both fail this check, so the message appears only for an empty
        // list that has loaded, for example emptyList() but not null.
        if (data.content.transactions?.isEmpty() == true) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 0.dp),
                text = stringResource(R.string.history_of_operations_empty),
                color = colorResource(id = R.color.faqBodyTextColor),
                textAlign = TextAlign.Center
            )
        }
    }
}
