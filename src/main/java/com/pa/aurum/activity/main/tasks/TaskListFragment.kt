/*
 * Lists the tasks of one status, read from the app's local database, in a recycler, or shows an
 * empty-state animation and message when there are none. The status lives in the fragment
 * arguments and is read again each time it is used. Once the view exists, the recycler is given
 * its layout manager and adapter, and then the load starts. The query runs on the IO dispatcher,
 * and either result switches to the main dispatcher before touching views.
 */
package com.pa.aurum.activity.main.tasks

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.ma.common.network.models.flow.Flow
import com.ma.common.network.models.flow.StatusTask
import com.pa.aurum.App
import com.pa.aurum.BaseFragment
import com.pa.aurum.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TaskListFragment(): BaseFragment(R.layout.fragment_tasks_subfragment) {


    /**
     * Kept in the arguments, so a tab that the system recreates with the no-argument constructor
     * lists the same tasks; UNACTIVE when none was given.
     */
    var statusTask: StatusTask
        get() = arguments?.getSerializable("statusTask") as? StatusTask ?: StatusTask.UNACTIVE
        set(value) { arguments = Bundle().apply { putSerializable("statusTask", value) } }
    /**
     * Goes through the no-argument constructor and then the property setter, which replaces the
     * whole arguments bundle with a new one holding only the status.
     */
    constructor (statusTask: StatusTask) : this() {
        this.statusTask = statusTask
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val llm = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        requireView().findViewById<RecyclerView>(R.id.recycler_subtask).apply {
            layoutManager = llm
            // The first access here creates the lazy adapter, and it is attached before
            // getDataFromDB runs, so contentState fills an adapter the recycler already shows.
            adapter = tasksAdapter
        }
        getDataFromDB()
    }

    private val tasksAdapter by lazy {
        RecyclerAdapterMyTask()
    }
    private fun getDataFromDB (){
        scope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher because it is a database query. A non-empty result leads
            // to contentState and an empty one to emptyState.
            val dbTasksList =  App.database.getByCompleteStatus(statusTask) as ArrayList<Flow>
            when {
                dbTasksList.isNotEmpty() -> contentState(dbTasksList)
                else -> emptyState()
            }
        }
    }

    private fun emptyState (){
        scope.launch(Dispatchers.Main) {
            requireView().findViewById<LottieAnimationView?>(R.id.anim_empty_mytask)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.empty_mytasks_description)?.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recycler_subtask)?.visibility = View.GONE
            // The message text depends on the status. For example, FAILED shows the failed
            // message. The else branch leaves any other status with whatever text the layout
            // already had.
            when (statusTask){
                StatusTask.ACTIVE-> {
                    requireView().findViewById<TextView>(R.id.empty_mytasks_description)?.setText(R.string.no_mytask_description_active)
                }
                StatusTask.COMPLETED -> {
                    requireView().findViewById<TextView>(R.id.empty_mytasks_description)?.setText(R.string.no_mytask_description_comleted)
                }
                StatusTask.FAILED -> {
                    requireView().findViewById<TextView>(R.id.empty_mytasks_description)?.setText(R.string.no_mytask_description_failed)
                }
                StatusTask.UNACTIVE -> {
                    requireView().findViewById<TextView>(R.id.empty_mytasks_description)?.setText(R.string.no_mytask_description_unactive)
                }
                else -> {}
            }
        }
    }

    private fun contentState (tasks:ArrayList<Flow>){
        scope.launch(Dispatchers.Main) {
            // The tasks reach the adapter before the recycler is made visible and the empty
            // animation and text are hidden.
            tasksAdapter.addTasks(tasks)
            requireView().findViewById<LottieAnimationView?>(R.id.anim_empty_mytask)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.empty_mytasks_description)?.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recycler_subtask)?.visibility = View.VISIBLE
        }
    }

}
