/*
 * Small composables that each draw one item of the flow screen's list from FlowUI or subtask data.
 * Every item except the header and the subtask rows begins with a 16dp spacer, so the items stack
 * with even gaps, and FlowSubtasksHeader is only that gap.
 */
package com.pa.aurum.activity.flow.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ma.flow_feature.ui.FlowUI
import com.ma.flow_feature.ui.SubtasksUI
import com.pa.aurum.activity.flow.FlowAction
import kotlinx.collections.immutable.ImmutableMap

/**
 * The list items of FlowDataScreen.
 */
@Composable
fun FlowHeader(
    data: FlowUI,
    isStarted: Boolean,
    onStart: () -> Unit,
    onComplaint: () -> Unit,
    onMetricsEvent: (String, ImmutableMap<String, Any>?) -> Unit,
) {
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

@Composable
fun FlowErrorItem(message: String) {
    // The spacer and card are emitted as siblings into the caller's layout, so the gap sits above
    // the card only where that layout stacks its children vertically.
    Spacer(modifier = Modifier.height(16.dp))
    ErrorCard(message = message)
}

@Composable
fun FlowMarketItem(data: FlowUI) {
    Spacer(modifier = Modifier.height(16.dp))
    StoreCard(market = data.market)
}

@Composable
fun FlowCountryItem(countryCode: String) {
    Spacer(modifier = Modifier.height(16.dp))
    CountryCard(countryCode = countryCode)
}

@Composable
fun FlowSubtasksHeader() {
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
fun FlowSubtaskItem(
    subtask: SubtasksUI,
    index: Int,
    onAction: (FlowAction) -> Unit,
    data: FlowUI,
) {
    // Keyed on index and lastIndex, so adding a subtask recomputes it: with three subtasks the
    // item at index 2 is last, and after a fourth arrives it is not. An empty list has lastIndex
    // -1, which matches no index.
    val isLast = remember(index, data.subtasks.lastIndex) { data.subtasks.lastIndex == index }
    FlowItem(
        data = subtask,
        index = index,
        isLast = isLast,
        onAction = onAction
    )
}
