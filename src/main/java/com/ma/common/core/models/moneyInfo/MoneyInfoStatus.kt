/*
 * Sealed result with exactly two cases, so a when over it can be exhaustive.
 */
package com.ma.common.core.models.moneyInfo

import com.ma.common.core.models.authorization.result.ResponseError

sealed class MoneyInfoStatus {

    /**
     * Success carries a string status, while Fail carries an integer one.
     */
    data class Success(val status: String, val response: MoneyInfo) : MoneyInfoStatus()

    data class Fail(val response: ResponseError, val status: Int) : MoneyInfoStatus()

}
