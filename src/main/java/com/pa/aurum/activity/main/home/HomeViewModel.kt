package com.pa.aurum.activity.main.home

fun TasksList?.isNullOrEmpty(): Boolean {
    // True when the receiver is null or both task lists are null or empty.
    return this?.commonTasks.isNullOrEmpty() && this?.importantTasks.isNullOrEmpty()
}
