/*
 * Chat screen snapshot: string-keyed message lists, a loading flag, and a support-info flag
 * defaulting to false.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

import com.ma.common.core.models.chat.Chat
import kotlinx.collections.immutable.ImmutableMap

data class ChatScreenState(
    val messages: ImmutableMap<String, List<Chat>>,
    val isLoading: Boolean,
    val isSupportInfo: Boolean = false
)
