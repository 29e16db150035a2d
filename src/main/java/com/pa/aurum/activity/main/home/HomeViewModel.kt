/*
 * Drives the home screen by loading stories and tasks through repositories into nullable state
 * flows, then merging them with the loading, refresh, error and unauthorized flags into one
 * HomeScreenState. Navigation and the no-internet notice go out as one-time events on
 * screenEffects. Task loading depends on an emulator check made once at construction and on a
 * remote config flag. When both are true, the task list is set empty after a random pause instead
 * of being fetched. Collectors started in init drop tasks reported as started and mark stories
 * reported as viewed.
 */
package com.pa.aurum.activity.main.home

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil.Coil
import coil.request.ImageRequest
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.ma.common.core.dto.FlowDTO
import com.ma.common.core.models.Permissions
import com.ma.common.core.models.flow.ResponseStatus
import com.ma.common.core.models.stories.Story
import com.ma.common.database.SharedStorage
import com.ma.common.emulator_checker.EmulatorCheckResult
import com.ma.common.emulator_checker.IEmulatorChecker
import com.ma.flow_feature.ui.FlowUI
import com.ma.metrics.EventSender
import com.pa.aurum.activity.flow.StartedFlowRepository
import com.pa.aurum.activity.flow.TaskHelper
import com.pa.aurum.activity.main.home.story.StoryRepository
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Treats a null receiver and null lists as empty, so the result is true unless at least one list
 * has an element; for example, one empty list and one null list gives true.
 */
fun TasksList?.isNullOrEmpty(): Boolean {
    return this?.commonTasks.isNullOrEmpty() && this?.importantTasks.isNullOrEmpty()
}

class HomeViewModel @Inject constructor(
    private val sharedStorage: SharedStorage,
    private val homeRepository: HomeRepository,
    private val storyRepository: StoryRepository,
    private val resources: Resources,
    private val eventSender: EventSender,
    private val context: Context,
    private val startedFlowRepository: StartedFlowRepository,
    private val selectedFlowRepository: SelectedFlowRepository,
    private val emulatorChecker: IEmulatorChecker
) :
    ViewModel() {

    /**
     * No replay is configured, so an event emitted while nothing collects is not kept for a later
     * collector.
     */
    private val _screenEffects = MutableSharedFlow<HomeScreenEvents>()

    /**
     * One-time events
     */
    val screenEffects: SharedFlow<HomeScreenEvents> = _screenEffects.asSharedFlow()

    /**
     * Runs once when the ViewModel is built, and the verdict and its reasons are also sent to the
     * user profile; loadTasks reuses this same result for the object's whole lifetime.
     */
    private val emulatorFlag: EmulatorCheckResult = emulatorChecker.check().also {
        Log.d("EMULATOR_CHECKER", "emulatorFlag = $it")
        eventSender.reportUserProfile(
            mapOf(
                "usesEmulator" to it.probablyEmulator,
                "reasonDetectedAsEmulator" to it.reasons.toString()
            )
        )
    }

    /**
     * Firebase Remote Config для флага
     */
    private val remoteFlag: Boolean = Firebase.remoteConfig.getBoolean("check_emulator").also {
        Log.d("REMOTE_CONFIG", "remoteFlag = $it")
    }

    /**
     * Null means stories have not arrived yet, while a Fail response stores an empty list, so the
     * UI can tell "not loaded" from "loaded nothing".
     */
    private val _mutableStoryState = MutableStateFlow<List<Story>?>(null)

    /**
     * Stays null until getJobs succeeds or showEmptyTasks runs, and _content builds a TasksList
     * only once this is non-null.
     */
    private val _mutableTasksState = MutableStateFlow<List<FlowDTO>?>(null)

    private val _refreshingState = MutableStateFlow(false)

    /**
     * Starts true so the screen shows loading before the first load call.
     */
    private val _loadingState = MutableStateFlow(true)

    /**
     * Only a Fail response from getJobs sets this; story failures never do.
     */
    private val _networkErrorState = MutableStateFlow(false)

    private val _unauthorizedState = MutableStateFlow(false)

    /**
     * Stories stay in server order until a task list exists; after that unviewed stories come
     * first, since sortedBy puts false before true. Tasks with isImportant 0 go to commonTasks and 1
     * to importantTasks, each ordered by id; any other value appears in neither list.
     */
    private val _content: StateFlow<HomeContent> = _mutableStoryState.combine(_mutableTasksState) {
        stories, flowList ->
        val orderedStories = stories?.sortedBy { it.isViewed }?.toImmutableList()

        if (flowList == null) {
            HomeContent(stories?.toImmutableList(), null)
        } else {
            val tasksList = TasksList(
                commonTasks = flowList.filter { it.isImportant == 0 }
                    .sortedBy { it.id }
                    .map { FlowUI(it) }
                    .toImmutableList(),
                importantTasks = flowList.filter { it.isImportant == 1 }
                    .sortedBy { it.id }
                    .map { FlowUI(it) }
                    .toImmutableList()
            )

            val content = HomeContent(orderedStories, tasksList)

            // Runs on every change of either source flow, so with an empty task list, marking a
            // story as viewed sends noTasksAvailable again.
            if (content.tasksList.isNullOrEmpty()) {
                eventSender.reportEvent("noTasksAvailable")
            }

            content
        }
    }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            HomeContent()
        )

    /**
     * States
     */
    val dataState: StateFlow<HomeScreenState> = combine(
        _content,
        _loadingState,
        _refreshingState,
        _networkErrorState,
        _unauthorizedState
    ) { content, isLoading, isRefreshing, isError, isUnauthorized ->
        HomeScreenState(
            isLoading = isLoading,
            isRefresh = isRefreshing,
            isServerError = isError,
            isUnauthorized = isUnauthorized,
            content = content
        )
    }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            HomeScreenState(isLoading = true)
        )

    init {
        viewModelScope.launch {
            // Null values are skipped; once a started task is removed locally, the repository is
            // cleared so it no longer holds that task.
            startedFlowRepository.flow.filterNotNull().collect {
                removeById(it.id)
                startedFlowRepository.clearData()
            }
        }

        viewModelScope.launch {
            // Each id coming from the story screen is applied to the local list so ordering and
            // viewed badges update without a reload.
            storyRepository.viewedStoryId.collect {
                Log.wtf("WTF", "storyRepository.viewedStoryId.collect:$it")
                markStoryAsViewed(it)
            }
        }
    }

    fun didOpen() {
        eventSender.reportEvent("didOpenMain")
    }

    /**
     * Looks up the full FlowDTO by id in the current tasks; if the task is gone, for example
     * already removed after being started, nothing is cached and no navigation happens.
     */
    fun onTaskClick(flow: FlowUI) {
        viewModelScope.launch {
            _mutableTasksState.value?.find { it.id == flow.id }?.let {
                // The selection is cached before NavTask is emitted, so the destination can read
                // it when it opens.
                selectedFlowRepository.setCachedFlow(it)
                _screenEffects.emit(HomeScreenEvents.NavTask(flow))
            }
        }

    }

    /**
     * The selected story is published first and then the navigation event follows, within one
     * coroutine.
     */
    fun onStoryClick(story: Story) {
        viewModelScope.launch {
            storyRepository.selectedStory.emit(story)
            _screenEffects.emit(HomeScreenEvents.NavStory(story))
        }
    }

    /**
     * Does nothing when tasks are null or the id is absent; minus drops only the first element
     * equal to the one found.
     */
    fun removeById(taskId: Int) {
        _mutableTasksState.value
            ?.find { it.id == taskId }
            ?.let { flowToRemove ->
                _mutableTasksState.update {
                    _mutableTasksState.value?.minus(flowToRemove)?.toImmutableList()
                        ?: _mutableTasksState.value
                }
            }
    }

    /**
     * Each loader's onStart resets the refreshing flag to false; if account_id is 0, neither
     * loader runs and the flag stays true.
     */
    fun refresh() {
        _refreshingState.update { true }
        loadStories()
        loadTasks()
    }

    fun loadStories() {
        // An account_id of 0 skips loading, leaving stories null.
        if (sharedStorage.account_id != 0) {
            viewModelScope.launch {
                storyRepository.getStories()
                    .onStart {
                        _loadingState.update { true }
                        _networkErrorState.update { false }
                        _unauthorizedState.update { false }
                        _refreshingState.update { false }
                    }
                    .catch {
                        Log.i("STORIES", "onFailure")
                        Log.i("STORIES", it.toString())
                        _loadingState.update { false }
                        _screenEffects.emit(HomeScreenEvents.NoInternet)
                    }
                    .collect {
                        _networkErrorState.update { false }
                        _unauthorizedState.update { false }
                        when (it) {
                            is ResponseStatus.Fail -> {
                                // A failed story call shows an empty strip instead of setting the
                                // error flag.
                                _mutableStoryState.emit(persistentListOf())
                            }

                            is ResponseStatus.Success<*> -> {
                                // The response is expected to be an Array<Story>; preloading
                                // starts only after the list is published.
                                val data = (it.response as Array<Story>).toList()
                                _mutableStoryState.emit(data.toImmutableList())
                                preloadStories(data)
                            }

                            // Unauthorized leaves the stories as they were and only raises the
                            // flag.
                            ResponseStatus.Unauthorized -> _unauthorizedState.update { true }
                        }
                    }
            }
        }
    }

    fun loadTasks() {
        if (sharedStorage.account_id != 0) {
            viewModelScope.launch {
                // Both conditions must hold, so a probable emulator is still given real jobs when
                // check_emulator is false.
                if (emulatorFlag.probablyEmulator and remoteFlag) {
                    showEmptyTasks()
                } else {
                    getJobs()
                }
            }
        }
    }

    private suspend fun showEmptyTasks(){
        // Waits a random 1000 to 6000 ms, inclusive (for example 3200 ms), then publishes an empty
        // list; this path never changes the loading, error or refreshing flags.
        val random = (1000..6000).random()
        delay(random.toLong())
        _mutableTasksState.emit(persistentListOf())
    }

    /**
     * The onStart step resets the flags, and every response then clears loading before handling
     * its status.
     */
    private suspend fun getJobs(){
        homeRepository.getJobs()
            .onStart {
                _loadingState.update { true }
                _networkErrorState.update { false }
                _unauthorizedState.update { false }
                _refreshingState.update { false }
            }
            .catch {
                Log.i("TASKS", "onFailure")
                Log.i("TASKS", it.toString())
                _loadingState.update { false }
                _screenEffects.emit(HomeScreenEvents.NoInternet)
            }
            .collect {
                _loadingState.update { false }
                _networkErrorState.update { false }
                _unauthorizedState.update { false }
                when (it) {
                    is ResponseStatus.Fail -> {
                        // On Fail the previous task list is kept and only the error flag is
                        // raised.
                        _networkErrorState.update { true }
                    }
                    is ResponseStatus.Success<*> -> {
                        // The raw list is stored unsorted; _content does the split by isImportant
                        // and the ordering by id.
                        val data = (it.response as Array<FlowDTO>).toList()
                        _mutableTasksState.emit(data)
                    }

                    ResponseStatus.Unauthorized -> _unauthorizedState.update { true }
                }
            }
    }

    private fun markStoryAsViewed(id: Int) {
        Log.wtf("WTF", "markStoryAsViewed:$id")
        // The replay cache of a state flow holds its current value, so this returns early while
        // stories are still null.
        val data = _mutableStoryState.replayCache.lastOrNull() ?: return
        val cashed = data.map { if (it.id == id) it.copy(isViewed = true) else it }.toImmutableList()
        viewModelScope.launch {
            _mutableStoryState.update { cashed }
        }
    }

    // Загрузка превью сторис в кэш
    private fun preloadStories(data: List<Story>) {
        // Starts one IO coroutine per page across all stories, so 3 stories with 4 pages each
        // launch 12 requests; enqueue hands each one to Coil's shared loader without waiting for
        // the result.
        data.forEach {
            it.pages.forEach { page ->
                viewModelScope.launch(Dispatchers.IO) {
                    val request = ImageRequest.Builder(context)
                        .data(page.bgImageURL)
                        .build()
                    Coil.imageLoader(context).enqueue(request)
                }
            }
        }
    }

    /**
     * The callback fires only on Android 11 (R) or later when usage access is missing; on older
     * versions, or when access is granted, it is never called.
     */
    fun checkUsagePermission(onPermission: (Permissions) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !TaskHelper.usagePermissionGranted(
            context
        )) {
            onPermission(Permissions.ACTION_USAGE_ACCESS_SETTINGS)
        }
    }
}
