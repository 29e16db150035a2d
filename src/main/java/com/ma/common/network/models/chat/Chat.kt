/*
 * A chat message with text and time; isMine is an Int flag, and supportName may be null.
 */
package com.ma.common.network.models.chat

data class Chat(
        var isMine: Int,
        var message: String,
        var supportName: String?,
        var time: Long
)
