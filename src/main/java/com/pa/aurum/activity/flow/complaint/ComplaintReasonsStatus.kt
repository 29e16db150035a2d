/*
 * Result of loading complaint reasons: Success carries a status string and the reasons, Fail an
 * error and an integer status, and Unauthorized no data.
 */
package com.pa.aurum.activity.flow.complaint

import com.ma.common.core.models.authorization.result.ResponseError
import com.ma.common.core.models.complaint.ReasonComplaint

sealed class ComplaintReasonsStatus {
    data class Success(val status: String, val response: List<ReasonComplaint>) : ComplaintReasonsStatus()
    data class Fail(val response: ResponseError, val status: Int) : ComplaintReasonsStatus()
    object Unauthorized : ComplaintReasonsStatus()
}
