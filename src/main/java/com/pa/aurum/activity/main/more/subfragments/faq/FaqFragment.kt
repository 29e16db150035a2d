/*
 * Shows the FAQ list screen. On view creation it attaches an empty adapter to a vertical
 * RecyclerView, registers itself as the presenter's view and starts loading. The presenter then
 * calls one of the show*State methods. These switch visibility between the progress indicator and
 * the list, or hand errors to the base fragment's handlers. The listener is cleared in
 * onDestroyView, so later presenter results reach a null view and are dropped.
 */
package com.pa.aurum.activity.main.more.subfragments.faq

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ma.common.network.models.faq.Faq
import com.pa.aurum.BaseFragment
import com.pa.aurum.R
import com.yandex.metrica.YandexMetrica
import kotlinx.android.synthetic.main.fragment_faq.view.*

class FaqFragment : BaseFragment(R.layout.fragment_faq),
    FaqPresenter.View {

    lateinit var madapter: FaqRecyclerAdapter
    private val presenter: FaqPresenter = FaqPresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val list = ArrayList<Faq>()
        // The adapter starts with an empty list. showContentState fills it later through addItems.
        madapter = FaqRecyclerAdapter(list)

        var manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        requireView().apply {
            recycler_faq.layoutManager = manager
            recycler_faq.adapter = madapter
        }

        // Registration must come before loadFaq. The cached branch calls showContentState at once,
        // and that call would be lost if view were still null.
        presenter.registerListener(this)
        presenter.loadFaq()
    }

    override fun onStart() {
        super.onStart()
        // The event is reported each time the fragment starts, not only when it is first created.
        YandexMetrica.reportEvent("didOpenFAQ")
    }

    override fun onDestroyView() {
        // After this call, presenter callbacks go to a null view and are skipped, so they never
        // reach requireView on a destroyed view.
        presenter.unregisterListener()
        super.onDestroyView()
    }

    /* view */

    override fun showNoInternetConnectionState() {
        super.noInternetConnection(requireView().recycler_faq)
    }

    override fun showContentState(data: ArrayList<Faq>) {
        madapter.addItems(data)

        requireView().progress.visibility = View.GONE
        requireView().recycler_faq.visibility = View.VISIBLE
    }

    override fun showNoFaqNoteState() {
        requireView().progress.visibility = View.GONE
        // An empty result hides both the spinner and the list.
        requireView().recycler_faq.visibility = View.GONE
    }

    override fun showLoadingState() {
        requireView().progress.visibility = View.VISIBLE
        requireView().recycler_faq.visibility = View.GONE
    }

    override fun showServerErrorState() {
        // When the fragment is detached, context is null and no server error is shown.
        context?.let {
            super.serverError(it)
        }
    }
}
