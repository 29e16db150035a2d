/*
 * Hosts three task lists, for active, completed and failed tasks, in a ViewPager with tabs.
 * setupViewPager has to attach the adapter first so the TabLayout can take its tab titles from it.
 * An analytics event is reported every time the screen starts.
 */
package com.pa.aurum.activity.main.tasks

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ma.common.network.models.flow.StatusTask
import com.pa.aurum.BaseFragment
import com.pa.aurum.R
import com.yandex.metrica.YandexMetrica

class TasksFragment : BaseFragment(R.layout.fragment_tasks) {




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager(requireView().findViewById(R.id.mytask_view_pager))

        // The true argument makes the tabs rebuild whenever the pager's adapter changes.
        requireView().findViewById<TabLayout>(R.id.mytask_tablayout).setupWithViewPager(requireView().findViewById(R.id.mytask_view_pager),true)
    }



    private fun setupViewPager(viewPager: ViewPager) {
        // Uses childFragmentManager so the page fragments are nested in this fragment's lifecycle.
        ViewPagerAdapterMyTask(childFragmentManager).apply {
            addFragment(TaskListFragment(StatusTask.ACTIVE), requireContext().getString(R.string.active))
            addFragment(TaskListFragment(StatusTask.COMPLETED), requireContext().getString(R.string.completed))
            addFragment(TaskListFragment(StatusTask.FAILED), requireContext().getString(R.string.failed))
            viewPager.adapter = this
        }
    }

    override fun onStart() {
        super.onStart()
        // Fires on every onStart, so coming back to the screen reports the event again.
        YandexMetrica.reportEvent("didOpenMyTasks")
    }




}
