/*
 * Channel ids, group keys and notification ids for default, chat and task pushes.
 */
package com.pa.aurum.pushToken

const val CHANNEL_TAG_DEFAULT = "58008"
const val CHANNEL_TAG_CHAT = "90090"
const val CHANNEL_TAG_TASKS = "70707"

const val GROUP_TAG_DEFAULT = "other"
const val GROUP_TAG_CHAT = "chat"
const val GROUP_TAG_TASKS = "tasks"

const val GROUP_ID_DEFAULT = 69696
const val GROUP_ID_TASKS = 3001
const val GROUP_ID_CHAT = 1802
