package com.ma.common.core.models.complaint

/**
 * Why a task failed: a failure code and the text shown for it.
 */
data class ReasonFail(
    val id: Int,
    val name: String
)
