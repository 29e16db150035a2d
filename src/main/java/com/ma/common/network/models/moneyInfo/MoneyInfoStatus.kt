/*
 * Sealed result for money info, so a when over it covers Success and Fail exhaustively; note the
 * status is a String on success but an Int on failure.
 */
package com.ma.common.network.models.moneyInfo

import com.ma.common.network.models.authorization.result.ResponseError

sealed class MoneyInfoStatus {
    data class Success(val status: String, val response: MoneyInfo) : MoneyInfoStatus()
    data class Fail(val response: ResponseError, val status: Int) : MoneyInfoStatus()
}
