/*
 * One chat message, with an Int isMine, a nullable supportName and a Long time.
 */
package com.ma.common.core.models.chat

data class Chat(
    var isMine: Int,
    var message: String,
    var supportName: String?,
    var time: Long
)
