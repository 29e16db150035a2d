/*
 * Builds the More screen's menu rows and hands them to a MoreRecyclerAdapter, acting as that
 * adapter's callback for the marathon row. Rows are string-to-drawable resource pairs in a
 * LinkedHashMap, so insertion order is display order. The callback is registered once the view
 * exists and cleared when the view is destroyed, and each start reports an analytics event.
 */
package com.pa.aurum.activity.main.more

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ma.common.cache.SharedStorage
import com.pa.aurum.App
import com.pa.aurum.R
import com.pa.aurum.activity.main.MainActivity
import com.yandex.metrica.YandexMetrica

class MoreFragment : Fragment(R.layout.fragment_more), MoreRecyclerAdapter.MoreRecyclerCallback {
    val madapter: MoreRecyclerAdapter by lazy { MoreRecyclerAdapter() }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list: LinkedHashMap<Int, Int> = linkedMapOf(
            R.string.more_faq to R.drawable.ic_faq,
            R.string.more_support to R.drawable.ic_support,
            R.string.more_bonus to R.drawable.ic_coins
        )
        // The marathon entry is only offered while the stored new_user flag is 0
        if (SharedStorage(App.getInstance() as Application).new_user == 0) list[R.string.more_marathon] =
            R.drawable.ic_check_circle
        // The key already exists, so faq keeps its first position and only its icon becomes
        // ic_settings; the final order is faq, support, bonus, marathon if added, then about.
        list[R.string.more_faq] = R.drawable.ic_settings
        list[R.string.more_about] = R.drawable.ic_about
        val mmanager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        this.view!!.findViewById<RecyclerView>(R.id.recycler_more).apply {
            layoutManager = mmanager
            adapter = madapter
        }
        madapter.setItems(list)
        madapter.registerCallback(this)

    }

    override fun onStart() {
        super.onStart()
        YandexMetrica.reportEvent("didOpenMore")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is lazy and outlives the view, so clearing here keeps a late click from
        // reaching openMarathon.
        madapter.unregisterCallback()
    }

    /**
     * Requires the host to be a MainActivity; the flag is set before the marathon info request
     * starts.
     */
    override fun openMarathon() {
        (activity as MainActivity).progMarathonStart = true
        (activity as MainActivity).presenter.getMarathonInfo()
    }
}
