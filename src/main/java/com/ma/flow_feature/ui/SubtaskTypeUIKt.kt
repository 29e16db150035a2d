/*
 * Maps a subtask type string to its SubtaskTypeUI by exact, case-sensitive comparison with each
 * constant's type. Any string that matches no constant ends in an IllegalArgumentException.
 */
@file:JvmName("SubtaskTypeUIKt")

package com.ma.flow_feature.ui

fun getSubtaskTypeUIByString(data: String) = if (data == SubtaskTypeUI.OPEN_URL.type) {
    SubtaskTypeUI.OPEN_URL
} else if (data == SubtaskTypeUI.COPY_REQUEST.type) {
    SubtaskTypeUI.COPY_REQUEST
} else if (data == SubtaskTypeUI.RUN.type) {
    SubtaskTypeUI.RUN
} else if (data == SubtaskTypeUI.INSTALL.type) {
    SubtaskTypeUI.INSTALL
} else if (data == SubtaskTypeUI.KEEP.type) {
    SubtaskTypeUI.KEEP
} else if (data == SubtaskTypeUI.REWARD.type) {
    SubtaskTypeUI.REWARD
} else if (data == SubtaskTypeUI.CHANGE_COUNTRY.type) {
    SubtaskTypeUI.CHANGE_COUNTRY
} else if (data == SubtaskTypeUI.REVIEW.type) {
    SubtaskTypeUI.REVIEW
} else {
    // An unknown or differently cased string, such as "OpenUrl", reaches this line. The exception
    // is not caught here, so it passes to the caller.
    throw IllegalArgumentException("Type '${data}' not found")
}
