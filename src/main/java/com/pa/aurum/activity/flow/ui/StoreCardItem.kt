/*
 * Lazy-list item content that inserts a 16 dp spacer and then a StoreCard built from the given
 * FlowUI; the lazy item scope argument is not used.
 */
package com.pa.aurum.activity.flow.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ma.flow_feature.ui.FlowUI

private class StoreCardItem(
    private val data: FlowUI,
): @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(16.dp))
        // Only the market field is read from the model.
        StoreCard(market = data.market)
    }
}
