/*
 * Loads FAQ entries and reports them to a registered View through state callbacks. loadFaq either
 * serves the process-wide App.faq cache at once, or collects FAQRepository.getFaq() in the base
 * presenter's scope. When collecting, it shows loading on start, turns any thrown error into the
 * no-internet state, maps Fail to a server error, and maps Success to the empty or content state.
 * A successful non-empty result replaces the cache.
 */
package com.pa.aurum.activity.main.more.subfragments.faq

import android.app.Application
import android.util.Log
import com.google.gson.Gson
import com.ma.common.cache.SharedStorage
import com.ma.common.network.models.faq.Faq
import com.ma.common.network.models.faq.FaqStatus
import com.pa.aurum.App
import com.pa.aurum.BasePresenter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class FaqPresenter : BasePresenter() {
    private var view: View? = null

    val gson: Gson by lazy { Gson() }

    fun registerListener(context: View) {
        this.view = context
    }

    fun unregisterListener() {
        this.view = null
    }

    interface View {
        fun showLoadingState()
        fun showServerErrorState()
        fun showNoInternetConnectionState()
        fun showNoFaqNoteState()
        fun showContentState(data: ArrayList<Faq>)
    }

    /* methods */

    fun loadFaq() {
        // The network is used only when account_id is non-zero and the cache is empty. In every
        // other case the cache is shown as content. For example, with account_id 0 and an empty
        // cache, showContentState gets an empty list.
        if (SharedStorage(App.instance as Application).account_id != 0 && App.faq.isEmpty()) {
            scope.launch {
                FAQRepository.getFaq().onStart {
                    view?.showLoadingState()
                }.catch { e ->
                    Log.i(TAG, "onFailure")
                    // catch handles exceptions thrown upstream, and every failure is treated as
                    // lost connectivity.
                    Log.i(TAG, e.toString())
                    view?.showNoInternetConnectionState()
                }.collect { status ->
                    when (status) {
                        is FaqStatus.Fail -> {
                            view?.showServerErrorState()
                        }
                        is FaqStatus.Success -> {
                            if (status.response.isEmpty()) {
                                view?.showNoFaqNoteState()
                            } else {
                                for (item in status.response) {
                                    item.body = item.body
                                    item.title = item.title
                                }

                                view?.showContentState(status.response)

                                // The list is cleared and refilled rather than reassigned, so
                                // App.faq stays the same list object.
                                App.faq.clear()
                                App.faq.addAll(status.response)
                            }
                        }
                    }
                }
            }
        } else {
            // App.faq itself is passed, and addItems copies its entries into the adapter's own
            // list.
            view?.showContentState(App.faq)
        }
    }

    companion object {
        const val TAG = "FAQ"
    }
}
