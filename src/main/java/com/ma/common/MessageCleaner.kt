/*
 * Trims text, collapses repeated spaces and newlines, and drops any spaces placed just before a
 * line break.
 */
package com.ma.common

fun String.cleanMessage(): String {
    var cleanMessage = this.trim()
    while (cleanMessage.contains("  ")) cleanMessage = cleanMessage.replace("  ", " ")
    while (cleanMessage.contains("\n\n")) cleanMessage = cleanMessage.replace("\n\n", "\n")
    while (cleanMessage.contains(" \n")) cleanMessage = cleanMessage.replace(" \n", "\n")
    return cleanMessage
}
