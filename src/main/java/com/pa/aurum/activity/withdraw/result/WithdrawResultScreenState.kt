/*
 * Withdraw result screen states: waiting, showing a loaded result, or navigating back.
 */
package com.pa.aurum.activity.withdraw.result

sealed class WithdrawResultScreenState {
    data object Init : WithdrawResultScreenState()
    data class Data(val data: WithdrawResultState) : WithdrawResultScreenState()

    data object NavBack : WithdrawResultScreenState()

}
