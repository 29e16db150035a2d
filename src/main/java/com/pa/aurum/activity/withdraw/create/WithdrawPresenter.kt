/*
 * Serializes a withdraw request to JSON with Gson, passes it through EncryptionUseCase, removes
 * line breaks and hands the string to WithdrawRepository, then turns each WithdrawStatus the flow
 * emits into a call on the registered View. Any exception from the flow becomes the no-connection
 * state, a Fail with status 400 shows its response, any other Fail shows the server error state,
 * and a Success shows its response.
 */
package com.pa.aurum.activity.withdraw.create

import android.util.Log
import com.google.gson.Gson
import com.ma.common.domain.base.EncryptionUseCase
import com.ma.common.network.models.moneyInfo.MoneyInfo
import com.ma.common.network.models.withdraw.WithdrawBody
import com.ma.common.network.models.withdraw.WithdrawStatus
import com.ma.common.network.models.withdraw.error.WithdrawError
import com.ma.common.network.models.withdraw.success.Withdraw
import com.pa.aurum.BasePresenter
import com.pa.aurum.activity.withdraw.WithdrawRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart

class WithdrawPresenter : BasePresenter() {

    private val gson = Gson()
    /**
     * Set by registerListener and cleared by unregisterListener; every callback goes through a
     * safe call, so results that arrive while no view is registered are dropped.
     */
    private var view: View? = null

    interface View {

        fun updateMoneyInfo(response: MoneyInfo)
        fun showNoInternetConnectionState()
        fun showServerErrorState()

        fun showResultUI(response: WithdrawError)
        fun showResultUI(response: Withdraw)

    }

    fun registerListener(context: View) {
        this.view = context
    }

    fun unregisterListener() {
        this.view = null
    }

    fun createWithdraw(bodyModel: WithdrawBody) {
        scope.launch {
            gson
                .toJson(bodyModel)
                .let { EncryptionUseCase.execute(it) }
                .replace("\n", "")
                .let {
                    WithdrawRepository.createWithdraw(it)
                        .onStart {

                        }.catch { error ->
                            Log.i("WITHDRAW_SUCCESS", "onFailure")
                            Log.i("WITHDRAW_SUCCESS", error.toString())

                            // The catch treats every upstream exception the same way, whatever its
                            // cause, so any failed request is shown as a connection problem.
                            view?.showNoInternetConnectionState()
                        }
                        .collect { status ->
                            when (status) {
                                is WithdrawStatus.Fail -> {
                                    // Only status 400 shows the Fail response on the result
                                    // screen; any other code, for example 500 or 401, shows the
                                    // generic server error state.
                                    if (status.status == 400) {
                                        view?.showResultUI(status.response)
                                    } else {
                                        view?.showServerErrorState()
                                    }
                                }
                                is WithdrawStatus.Success -> {
                                    view?.showResultUI(status.response)
                                }
                            }
                        }
                }
        }
    }

}
