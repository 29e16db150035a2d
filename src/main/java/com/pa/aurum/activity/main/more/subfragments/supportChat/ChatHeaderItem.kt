/*
 * Renders a header string as one lazy list item by passing it to ChatHeader.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ChatHeaderItem(
    private val header: String
) {

    @Composable
    operator fun LazyItemScope.invoke() =
        ChatHeader(header)
}
