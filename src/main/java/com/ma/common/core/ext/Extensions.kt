/*
 * Null-tolerant list and string defaults, first-letter capitalization, timer formatting and
 * configuration-locale lookup.
 */
package com.ma.common.core.ext

import android.content.res.Configuration
import android.os.Build
import java.util.Locale

const val HUAWEI_SEARCH_SCREEN_LINK = "com.huawei.appmarket.appmarket.intent.action.SearchActivity"
const val googlePlayLink = "https://play.google.com/store"

/**
 * Runs func only on a non-null, non-empty list and returns that list; otherwise it returns an
 * empty list without calling func.
 */
fun <E, T : List<E>> T?.ifNotEmpty(func: List<E>.() -> Unit): List<E> {
    if (this != null && this.isNotEmpty()) {
        this.func()
        return this
    }
    return emptyList()
}

fun String?.ifBlank(defaultValue: () -> String): String {
    return if (this.isNullOrBlank()) defaultValue() else this
}
fun String?.ifNullOrBlank(defaultValue: () -> String): String {
    return if (this.isNullOrBlank()) defaultValue() else this
}
fun String.capitalize(): String {

    var name = this
    if (name.isNotEmpty()) {
        name = buildString {
            this.append(name[0].let {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            })
            this.append(name.substring(1))
        }
    }
    return name
}

/**
 * Formats milliseconds as mm:ss, or as hh:mm:ss from one hour up; for example, 3725000 gives
 * 01:02:05 and 65000 gives 01:05.
 */
fun Long.formatTimerTime(): String {
    val secondsLeft = this / 1000
    val minutes = secondsLeft / 60
    return if (this >= 3600 * 1000) {
        String.format("%02d:%02d:%02d", (minutes / 60), (minutes % 60), secondsLeft % 60)
    } else {
        String.format("%02d:%02d", minutes, secondsLeft % 60)
    }
}

/**
 * Reads the first configured locale on Android N and later, and the single legacy locale field
 * before that.
 */
fun Configuration.getLocale(): Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    locales[0]!!
} else {
    locale!!
}
