/*
 * Immutable value holding a complaint's task, reason, failure code and comment.
 */
package com.ma.common.core.models.complaint

data class Complaint(
    val taskId: Int,
    val reasonId: Int,
    val failReasonCode: Int,
    val comment: String,
)
