/*
 * Helpers for the support chat screen. One cancels the chat notification. Another turns plain text
 * into a Compose AnnotatedString with web links styled and tagged. A third finds the link at a
 * tapped position. linkify and urlAt must use the same "URL" annotation tag.
 */
@file:JvmName("UtilsKt")

package com.pa.aurum.activity.main.more.subfragments.supportChat

import android.content.Context
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.core.app.NotificationManagerCompat
import com.pa.aurum.pushToken.GROUP_ID_CHAT

fun cancelNotification(context: Context) {
    val notificationManagerCompat = NotificationManagerCompat.from(context)
    // Cancels the notification with the untagged id GROUP_ID_CHAT.
    notificationManagerCompat.cancel(GROUP_ID_CHAT)
}

fun String.linkify(linkStyle: SpanStyle): AnnotatedString {
    return buildAnnotatedString {
        // Linkify only works on a platform Spannable, so it scans this copy. The span offsets
        // match the appended text because both hold the same string.
        val str = SpannableString(this@linkify)
        append(this@linkify)
        Linkify.addLinks(str, Linkify.WEB_URLS)
        val urlSpans = str.getSpans(0, str.length, URLSpan::class.java)
        urlSpans.forEach { urlSpan ->
            val start = str.getSpanStart(urlSpan)
            val end = str.getSpanEnd(urlSpan)
            addStyle(linkStyle, start, end)
            val url = urlSpan.url
            addStringAnnotation("URL", url, start, end)
        }
    }
}

/**
 * Returns null when no URL annotation covers the position, and onFound runs only for a link that
 * is found.
 */
fun AnnotatedString.urlAt(position: Int, onFound: (String) -> Unit): Unit? = getStringAnnotations("URL", position, position)
    .firstOrNull()
    ?.let { string ->
        string.item?.let(onFound)
    }
