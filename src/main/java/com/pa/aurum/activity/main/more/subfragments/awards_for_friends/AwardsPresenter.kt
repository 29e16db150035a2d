/*
 * Loads referral status from AwardsRepository on the presenter's coroutine scope and turns each
 * emitted ReffererStatus into a call on the attached View. registerListener sets the view
 * reference and unregisterListener clears it, so any result that arrives while no view is attached
 * is dropped by the safe calls.
 */
package com.pa.aurum.activity.main.more.subfragments.awards_for_friends

import android.util.Log
import com.google.gson.Gson
import com.ma.common.network.models.refferer.ReffererStatus
import com.pa.aurum.BasePresenter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class AwardsPresenter: BasePresenter() {
    private val gson = Gson()
    private var view: View? = null

    fun registerListener(context: View) {
        view = context
    }

    fun unregisterListener() {
        view = null
    }

    fun loadAwardsInfo() {
        // Each call starts a new collection, and the loading state is shown before the
        // repository's first emission.
        scope.launch {
            AwardsRepository.getRef()
                .onStart { view?.showLoadingState() }
                // Errors from the flow are swallowed without changing the view state
                .catch { }
                .collect {
                    // Statuses other than Fail and Success are ignored, so the loading state stays
                    // shown.
                    if (it is ReffererStatus.Fail) {
                        view?.showServerErrorState()
                    } else if(it is ReffererStatus.Success){
                        Log.i("AWARDS","refSucc = $it")
                        view?.showContentState(it)
                    }
                }
        }
    }

    interface View {
        fun showLoadingState()
        fun showNoInternetConnectionState()
        fun showServerErrorState()
        fun showContentState(responseBody: ReffererStatus.Success)
    }

}
