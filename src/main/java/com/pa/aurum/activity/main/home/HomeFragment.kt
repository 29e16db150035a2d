/*
 * Shows the home screen: a horizontal row of stories and a vertical list of tasks, both fed by
 * HomeViewModel. onCreate starts loading both. onViewCreated sets up the recyclers, wires
 * swipe-to-refresh to refresh(), registers the fragment as the model's View and starts collecting
 * storyState and tasksState. Each emission switches the screen between shimmer placeholders,
 * filled lists and empty states. Tasks are sorted by importance and given header rows before they
 * reach the adapter, and the listener is removed in onDestroyView.
 */
package com.pa.aurum.activity.main.home

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.ma.common.network.models.Permissions
import com.ma.common.network.models.flow.Flow
import com.ma.common.network.models.stories.Story
import com.pa.aurum.BaseFragment
import com.pa.aurum.R
import com.pa.aurum.activity.main.flow.TaskHelper
import com.pa.aurum.activity.main.home.story.DefaultItemDecorator
import com.yandex.metrica.YandexMetrica
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

class HomeFragment : BaseFragment(R.layout.fragment_home), HomeViewModel.View {
    private val tasksAdapter by lazy { HomeRecyclerAdapter()}
    private val storiesAdapter by lazy { HomeStoriesAdapter()}
    /**
     * Created by the fragment itself on first access, which happens in onCreate, so the model
     * lives exactly as long as this fragment instance.
     */
    internal val homeViewModel by lazy { HomeViewModel() }

    override fun onCreate(savedInstanceState : Bundle?){
        super.onCreate(savedInstanceState)
        // Loading starts before the view exists; results reach the screen only through the
        // collectors started in onViewCreated.
        homeViewModel.loadTasks()
        homeViewModel.loadStories()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configRecyclerViews()

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            homeViewModel.refresh()
        }

        // Инициализируем HomeViewModel.View
        homeViewModel.registerListener(this)

        observeStories()
        observeTasksList()
    }

    // Подписываемся на данные об историях
    private fun observeStories(){
        // launchWhenStarted ties collection to the view lifecycle, so it pauses below STARTED and
        // is cancelled when the view is destroyed; requireView() in the handlers therefore refers
        // to a live view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            homeViewModel.storyState.collect {
                withContext(Dispatchers.Main){
                    // An empty list hides both the shimmer and the stories row; the else-if branch
                    // is always true when reached.
                    if(it.isEmpty()){
                        noStories()
                    }
                    else if(it.isNotEmpty()){
                        showStories(it)
                    }
                }
            }
        }
    }

    // Подписываемся на данные о задачах
    private fun observeTasksList(){
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            homeViewModel.tasksState.collect {
                withContext(Dispatchers.Main) {
                    if(it.isEmpty()){
                        showNoTasksState()
                    }
                    else if(it.isNotEmpty()){
                        // toMutableList() gives sortList its own copy, because sortList sorts,
                        // reverses and inserts into the list it receives and the emitted state
                        // must not change.
                        showTasksState(it.toMutableList())
                    }
                }
            }
        }
    }

    // Конфигурируем recycler views
    private fun configRecyclerViews(){
        // Recycler с задачами
        val mRecyclerTasks = requireView().findViewById<RecyclerView>(R.id.recycler_special_tasks)
        mRecyclerTasks.layoutManager = LinearLayoutManager(mRecyclerTasks.context, RecyclerView.VERTICAL, false)
        mRecyclerTasks.adapter = tasksAdapter

        // Recycler с stories
        val mRecyclerStory = requireView().findViewById<RecyclerView>(R.id.recycler_stories)
        mRecyclerStory.layoutManager = LinearLayoutManager(mRecyclerStory.context, RecyclerView.HORIZONTAL, false)
        mRecyclerStory.addItemDecoration(DefaultItemDecorator(4))
        mRecyclerStory.adapter = storiesAdapter
    }

    override fun onStart() {
        super.onStart()
        // Fires on every start, including each return from the background.
        YandexMetrica.reportEvent("didOpenMain")
    }

    override fun onResume() {
        super.onResume()

        // The usage-access check runs only on API 30 and above, and on every resume, so coming
        // back from settings without granting it shows the request again.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            if (!TaskHelper.usagePermissionGranted(requireContext())) {
                showPermissionRequest(Permissions.ACTION_USAGE_ACCESS_SETTINGS)
            }
        }
    }

    override fun onDestroyView() {
        // Unregistering before super stops the model from calling View methods, which use
        // requireView(), after the view is gone.
        homeViewModel.unregisterListener()
        super.onDestroyView()
    }

    //Нет интернет соединения?
    override fun showNoInternetConnectionState(){
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        // The refresh spinner is stopped first, then BaseFragment shows its no-connection handling
        // anchored to the refresh layout.
        super.noInternetConnection(requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout))
    }

    // Показываем истории
    internal fun showStories(data: ArrayList<Story>){
        requireView().findViewById<View>(R.id.shimmer_stories_container).visibility = View.GONE
        requireView().findViewById<View>(R.id.stories_container).visibility = View.VISIBLE
        storiesAdapter.addTasks(data)
    }

    //Нет историй
    internal fun noStories(){
        requireView().findViewById<View>(R.id.shimmer_stories_container).visibility = View.GONE
        requireView().findViewById<View>(R.id.stories_container).visibility = View.GONE
    }

    // Показываем задачи
    internal fun showTasksState(data: MutableList<Flow>){
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        // Returns the same list, sorted and with header rows inserted.
        val tasksList = sortList(data)
        tasksAdapter.addTasks(tasksList)
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_task_layout).stopShimmer()
        requireView().findViewById<RecyclerView>(R.id.recycler_special_tasks).visibility = View.VISIBLE
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_task_layout).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.anim_no_apps).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.empty_tasks_description).visibility = View.GONE
    }

    //Задач нет
    internal fun showNoTasksState(){
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        // Reported each time an empty task list is emitted, not once per session.
        YandexMetrica.reportEvent("noTasksAvailable")
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_task_layout).stopShimmer()
        requireView().findViewById<RecyclerView>(R.id.recycler_special_tasks).visibility = View.GONE
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_task_layout).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.anim_no_apps).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.empty_tasks_description).visibility = View.VISIBLE
    }

    // Идёт загрузка историй и списка задач
    override fun showLoadingState(){
        // Both stories and tasks show placeholders, and every content or empty view is hidden
        // until data arrives.
        requireView().findViewById<View>(R.id.shimmer_stories_container).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.stories_container).visibility = View.GONE
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_task_layout).startShimmer()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_task_layout).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recycler_special_tasks).visibility = View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.anim_no_apps).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.empty_tasks_description).visibility = View.GONE
    }

    // Произошла ошибка на сервере
    override fun showServerErrorState(){
        // Server error display is left entirely to BaseFragment.
        super.serverError(requireContext())
    }

    //Сортируем список задач с учетом важности
    private fun sortList(tasks: MutableList<Flow>): MutableList<Flow>{
        if(tasks.size > 1){
            // sortBy is stable and ascending by isImportant(). For example, values [0,1,0,1]
            // become [0,0,1,1].
            tasks.sortBy { it.isImportant() }
        }

        // Reversing puts higher values first, so [0,0,1,1] becomes [1,1,0,0]. It also reverses the
        // original order inside each group.
        tasks.reverse()

        if(tasks.isNotEmpty()){
            // The special-task header is added only when the first item, after reversing, reports
            // exactly 1.
            if(tasks[0].isImportant() == 1){
                tasks.add(0, Flow(0, requireContext().getString(R.string.special_task)))
            }
        }

        var commonTaskIndex = -1

        // The scan runs after the special header was inserted, so that header's own isImportant()
        // is checked too. The first index reporting 0 wins.
        for(index in tasks.indices){
            if(tasks[index].isImportant() == 0 && commonTaskIndex == -1){
                commonTaskIndex = index
            }
        }

        if(commonTaskIndex != -1){
            // For [1,1,0,0] with a special header that does not report 0: [S,1,1,0,0] gives index
            // 3, so the result is [S,1,1,C,0,0]. With no 0 items, no common header is added.
            tasks.add(commonTaskIndex, Flow(0,requireContext().getString(R.string.common_task)))
        }

        return tasks
    }
}
