/*
 * Draws one chat entry in a lazy list: its time label, then its message, with both animating when
 * items appear, disappear or move.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ma.common.core.models.chat.Chat

public class ChatItemContent(
    private val items: List<Chat>,
    private val openLink: (String) -> Unit
) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    public operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items, or the list lookup throws.
        val chat = items[index]

        MessageTime(
            chat,
            Modifier.animateItem(),
        )

        ChatMessage(
            chat,
            openLink,
            Modifier.animateItem(),
        )
    }
}
