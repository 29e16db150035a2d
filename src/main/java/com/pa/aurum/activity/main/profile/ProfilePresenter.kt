/*
 * Drives a profile screen: loadData puts the attached View into a loading state, then starts two
 * independent coroutines that fetch payout methods and transaction history from ProfileRepository.
 * Each result maps to one View callback: a thrown error or a Fail status shows the no-internet
 * state, an empty Success shows the matching empty state, and a non-empty Success updates the view
 * and caches the list. The View is held only between registerListener and unregisterListener, and
 * every callback uses a null-safe call, so results arriving after unregistering are dropped.
 */
package com.pa.aurum.activity.main.profile

import android.util.Log
import com.google.gson.Gson
import com.ma.common.network.models.moneyInfo.MoneyInfo
import com.ma.common.network.models.payoutMethods.PayoutMethodsStatus
import com.ma.common.network.models.transaction.Transaction
import com.ma.common.network.models.transaction.TransactionResponseStatus
import com.pa.aurum.BasePresenter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ProfilePresenter : BasePresenter() {

    private var moneyInfo: MoneyInfo? = null
    /**
     * Stays uninitialised until a non-empty transaction list arrives; empty or failed loads never
     * assign it.
     */
    private lateinit var transactions: ArrayList<Transaction>
    private lateinit var payoutMethod: ArrayList<String>
    private val gson: Gson = Gson()

    private var view: View? = null

    fun registerListener(context: View) {
        view = context
    }

    fun unregisterListener() {
        view = null
    }

    /**
     * The two loads run concurrently, so their callbacks can reach the view in either order, and
     * if both fail, showNoInternetConnectionState is called twice.
     */
    fun loadData() {
        view?.showLoadingState()
        loadPayoutsMethods()
        loadTransactionHistory()
    }

    private fun loadPayoutsMethods() {
        scope.launch {
            ProfileRepository
                .getPayoutsMethods()
                .onStart { }
                .catch {
                    Log.i("PAYOUTS", "onFailure")
                    Log.i("PAYOUTS", it.toString())
                    view?.showNoInternetConnectionState()
                }.collect {
                    when (it) {
                        is PayoutMethodsStatus.Fail -> {
                            view?.showNoInternetConnectionState()
                        }
                        is PayoutMethodsStatus.Success -> {
                            if (it.response.isEmpty()) {
                                view?.emptyPayoutsMethods()
                            } else {
                                view?.updatePayoutsMethods(it.response)
                                // Cached only after the view is updated and only for non-empty
                                // lists, so payoutMethod keeps its previous value on later empty
                                // results.
                                payoutMethod = it.response
                            }
                        }
                    }
                }
        }
    }


    private fun loadTransactionHistory() {
        scope.launch {
            ProfileRepository
                .getTransactionHistory()
                .catch {
                    Log.i("HISTORY", "onFailure")
                    Log.i("HISTORY", it.toString())
                    view?.showNoInternetConnectionState()
                }.collect {
                    when (it) {
                        is TransactionResponseStatus.Fail -> {
                            view?.showNoInternetConnectionState()
                        }
                        is TransactionResponseStatus.Success -> {
                            if (it.response.isEmpty()) {
                                view?.emptyTransactionHistory()
                            } else {
                                view?.updateTransactionHistory(it.response)
                                transactions = it.response
                            }
                        }
                    }
                }
        }
    }

    interface View {
        fun showNoInternetConnectionState()
        fun updateMoneyInfo(response: MoneyInfo)
        fun showLoadingState()
        fun showServerErrorState()
        fun emptyTransactionHistory()
        fun updateTransactionHistory(response: ArrayList<Transaction>)
        fun emptyPayoutsMethods()
        fun updatePayoutsMethods(response: ArrayList<String>)
    }
}
