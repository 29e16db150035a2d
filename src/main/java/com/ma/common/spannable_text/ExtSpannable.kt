/*
 * Turns text marked with paired tokens into a styled SpannableString. Text between !!a!! pairs
 * becomes clickable, text between ~~ pairs gets a bullet, and text between ** pairs turns bold and
 * coloured. getSpannable strips every token to get the visible text. It then passes each marked
 * segment to a helper, which strips tokens from that segment, finds it by first occurrence and
 * attaches its spans.
 */
package com.ma.common.spannable_text

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

/**
 * After a split, the odd indices are the segments inside a token pair. For example, "Read
 * **terms** now" splits into ["Read ", "terms", " now"], and "terms" is bolded from 5 to 10 of
 * "Read terms now". The nth clickable segment calls action[n], so action needs at least as many
 * entries as there are links.
 */
fun String.getSpannable(
    action: Array<() -> Unit>,
    boldSpanColor: Int = Color.BLACK,
    bulletSpanColor: Int = Color.BLACK
): SpannableString {
    val spannedText =
        SpannableString(replace("!!a!!", "").replace("~~", "").replace("**", ""))

    // Clickable spans
    split("!!a!!").filterIndexed { index, _ -> index % 2 != 0 }
        .forEachIndexed { index, title -> spannedText.setLinkSpan(title, action[index]) }

    // BulletSpans
    split("~~").filterIndexed { index, _ -> index % 2 != 0 }
        .forEach { spannedText.setBulletSpan(it, bulletSpanColor) }

    // BoldSpans
    split("**").filterIndexed { index, _ -> index % 2 != 0 }
        .forEach { spannedText.setBoldSpan(it, boldSpanColor) }

    return spannedText
}

fun SpannableString.setLinkSpan(subStr: String, action: () -> Unit): SpannableString {
    val newSubStr = subStr.replace("!!a!!", "").replace("~~", "").replace("**", "")
    // A segment may contain other tokens, so they are stripped first. indexOf takes the first
    // match, so text that appears more than once is spanned only at its first appearance.
    val startIndexOfClickable = indexOf(newSubStr)
    val endIndexOfClickable = startIndexOfClickable + newSubStr.length

    val clickable = object : ClickableSpan() {
        override fun onClick(widget: View) = action()
    }

    setSpan(
        clickable,
        startIndexOfClickable,
        endIndexOfClickable,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return this
}

fun SpannableString.setBoldSpan(subStr: String, boldSpanColor: Int): SpannableString {
    val newSubStr = subStr.replace("!!a!!", "").replace("~~", "").replace("**", "")
    val startIndexOfClickable = indexOf(newSubStr)
    val endIndexOfClickable = startIndexOfClickable + newSubStr.length

    setSpan(
        StyleSpan(Typeface.BOLD),
        startIndexOfClickable,
        endIndexOfClickable,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    setSpan(
        ForegroundColorSpan(boldSpanColor),
        startIndexOfClickable,
        endIndexOfClickable,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return this
}

fun SpannableString.setBulletSpan(subStr: String, bulletSpanColor: Int): SpannableString {
    val newSubStr = subStr.replace("!!a!!", "").replace("~~", "").replace("**", "")
    val startIndexOfClickable = indexOf(newSubStr)
    val endIndexOfClickable = startIndexOfClickable + newSubStr.length

    // The 24 is the bullet's gap width in pixels.
    setSpan(
        BulletSpan(24, bulletSpanColor),
        startIndexOfClickable,
        endIndexOfClickable,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return this
}
