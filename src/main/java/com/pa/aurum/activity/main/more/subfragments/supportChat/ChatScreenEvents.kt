/*
 * Sealed, so a when over these four chat screen events can be exhaustive.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

sealed class ChatScreenEvents {
    data object None: ChatScreenEvents()
    data object Unauthorized: ChatScreenEvents()
    data object NetworkError: ChatScreenEvents()
    data object ServerError: ChatScreenEvents()
}
