/*
 * Lazy-list item content that renders one FlowCard from a FlowUI model: the image URL, title,
 * description, coin count and task status come from the model, while the started flag and the
 * start, complaint and metrics callbacks pass through unchanged, with no spacer drawn before the
 * card.
 */
package com.pa.aurum.activity.flow.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ma.flow_feature.ui.FlowUI
import kotlinx.collections.immutable.ImmutableMap

private class FlowCardItem(
    private val data: FlowUI,
    private val isStarted: Boolean,
    private val onStart: () -> Unit,
    private val onComplaint: () -> Unit,
    private val onMetricsEvent: (String,ImmutableMap<String, Any>?) -> Unit,
): @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        FlowCard(
            imageUrl = data.imageUrl,
            title = data.title,
            description = data.description,
            coinCount = data.coinCount,
            status = data.statusTask,
            isStarted = isStarted,
            onStart = onStart,
            onComplaint = onComplaint,
            onMetricsEvent = onMetricsEvent
        )
    }
}
