/*
 * Turns a string key into its SubtaskType by exact, case-sensitive comparison with each constant's
 * type. @JvmName sets the Java class name to SubtaskTypeKt.
 */
@file:JvmName("SubtaskTypeKt")

package com.ma.common.network.models.flow

fun getSubtaskTypeByString(data:String):SubtaskType{
    // An unmatched key such as "Install" throws IllegalArgumentException rather than returning
    // null.
    return when (data) {
        SubtaskType.OPEN_URL.type -> SubtaskType.OPEN_URL
        SubtaskType.COPY_REQUEST.type -> SubtaskType.COPY_REQUEST
        SubtaskType.RUN.type -> SubtaskType.RUN
        SubtaskType.INSTALL.type -> SubtaskType.INSTALL
        SubtaskType.KEEP.type -> SubtaskType.KEEP
        SubtaskType.REWARD.type -> SubtaskType.REWARD
        else -> throw IllegalArgumentException("Type '$data' not found")
    }
}
