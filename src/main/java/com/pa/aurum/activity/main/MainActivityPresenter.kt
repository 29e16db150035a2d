/*
 * Loads marathon info for a signed-in account and reports the result to an attached view. The view
 * attaches with registerListener and detaches with unregisterListener. getMarathonInfo collects
 * the repository flow on the main scope. A thrown error becomes the internet-error state, a Fail
 * status becomes the server-error state, and the first Success opens the marathon screen. The
 * loaded marathon stays in a public field, so later successes are ignored.
 */
package com.pa.aurum.activity.main

import android.app.Application
import android.util.Log
import com.google.gson.Gson
import com.ma.common.cache.SharedStorage
import com.ma.common.network.models.marathon.Marathon
import com.ma.common.network.models.marathon.MarathonStatus
import com.ma.common.network.models.moneyInfo.MoneyInfo
import com.pa.aurum.App
import com.pa.aurum.BasePresenter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MainActivityPresenter: BasePresenter() {

    /**
     * Null until the first Success. Once it is set, further Success emissions do not refresh the
     * screen.
     */
    var marathon: Marathon? = null
    /**
     * Callbacks made after unregisterListener are dropped through safe calls, since the flow may
     * still emit after the view detaches.
     */
    private var view: View? = null
    private val gson = Gson()

    fun registerListener(context: View) {
        view = context
    }

    fun unregisterListener() {
        view = null
    }

    fun getMarathonInfo() {
        // With an account id of 0, nothing is requested and the view gets no callback.
        if (SharedStorage(App.instance as Application).account_id != 0) {
            scope.launch {
                MainActivityRepository
                    .getMarathonInfo()
                    .catch {
                        Log.i("MARATHON_INFO", "onFailure")
                        Log.i("MARATHON_INFO", it.toString())
                        // catch handles only upstream failures. The flow completes after this, so
                        // no further statuses arrive.
                        view?.showInternetErrorState()
                    }
                    .collect { status ->
                        when (status) {
                            is MarathonStatus.Success -> {
                                // Only the first successful response is shown
                                if (marathon == null) {
                                    marathon = status.response
                                    marathon?.let { view?.showMarathonScreen(it) }
                                }
                            }
                            is MarathonStatus.Fail -> {
                                view?.showServerErrorState()
                            }
                        }
                    }
            }
        }
    }

    /**
     * Every callback arrives on the main thread, because the presenter's scope uses
     * Dispatchers.Main.
     */
    interface View {
        fun showMarathonScreen(marathon: Marathon)
        fun showLoadingState()
        fun showInternetErrorState()
        fun updateMoneyInfo(response: MoneyInfo)
        fun showServerErrorState()
    }
}
