/*
 * Sealed outcome with three cases, so a when over it is exhaustive without else.
 */
package com.pa.aurum.activity.flow.complaint

import com.ma.common.core.models.authorization.result.ResponseError

sealed class ComplaintStatus {
  data class Success(val status: String, val response: List<Any>) : ComplaintStatus()

  /**
   * Unlike Success, status here is an Int.
   */
  data class Fail(val response: ResponseError, val status: Int) : ComplaintStatus()

  object Unauthorized : ComplaintStatus()
}
