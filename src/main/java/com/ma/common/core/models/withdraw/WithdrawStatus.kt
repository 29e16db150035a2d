/*
 * Represents a withdrawal outcome as either a success carrying Withdraw data or a failure carrying
 * a WithdrawError.
 */
package com.ma.common.core.models.withdraw

import com.ma.common.core.models.withdraw.error.WithdrawError
import com.ma.common.core.models.withdraw.success.Withdraw

sealed class WithdrawStatus {

    data class Success(val status: String, val response: Withdraw) : WithdrawStatus()
    data class Fail(val status: Int, val response: WithdrawError) : WithdrawStatus()

}
