/*
 * Uses each chat's time as its key, so equal times give equal keys.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

import com.ma.common.core.models.chat.Chat

internal object ChatTimeKey : Function1<Chat, Any> {
    override fun invoke(chat: Chat): Any {
        return chat.time
    }
}
