package com.pa.aurum.activity.flow

/**
 * Raised while loading a task when the server answers with an error instead of the task.
 */
class TaskStateError(message: String) : Exception(message)
