/*
 * Animates to item 0 only when item 1 is the first visible item; any other position stays put.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollChatToTop(lazyColumnListState: LazyListState) {
    with(receiver = lazyColumnListState) {
        if (firstVisibleItemIndex == 1) {
            animateScrollToItem(index = 0)
        }
    }
}
