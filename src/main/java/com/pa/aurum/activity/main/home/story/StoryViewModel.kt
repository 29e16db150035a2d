/*
 * Keeps the state of a story viewer, in which each page has a progress from 0 to 100, and drives
 * playback. setStoryData replaces the pages; start runs a ticker that raises the first unfinished
 * page's progress every 40 ms. When no page is left below 100, the ticker emits Finish and cancels
 * itself. next and previous change page progress objects in place, and the ticker picks up those
 * changes on its next tick. Metrics events go through eventSender.
 */
package com.pa.aurum.activity.main.home.story

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ma.common.core.models.stories.Story
import com.ma.metrics.EventSender
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class StoryViewModel @Inject constructor(
    private val repository: StoryRepository,
    private val eventSender: EventSender
): ViewModel() {

    private var job: Job? = null
    /**
     * Null when no story has been selected yet.
     */
    private var cachedStory: Story? = repository.selectedStory.replayCache.firstOrNull()
    internal val _screenEvents = MutableSharedFlow<StoryScreenEvents>()

    val screenEvents: SharedFlow<StoryScreenEvents> = _screenEvents.asSharedFlow()

    /**
     * With no story, id is -1 and pages is null. Otherwise every page starts at progress 0.
     */
    private val _state: MutableStateFlow<StoryScreenState> =
        MutableStateFlow(
            StoryScreenState(
                id = cachedStory?.id ?: -1,
                pages = cachedStory?.pages?.map { StoryPageUi(it, 0) }?.toMutableList()
            )
        )

    /**
     * Shared while subscribed and kept for 5 seconds after the last subscriber leaves.
     */
    val state: StateFlow<StoryScreenState> = _state.asStateFlow()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = StoryScreenState(
                id = cachedStory?.id?: -1,
                pages = cachedStory?.pages?.map { StoryPageUi(it, 0) }?.toMutableList()
            )
        )

    fun storyViewed(id: Int) {
        Log.wtf("WTF", "storyViewed:" + id)

        // The patch is skipped until some story is cached, but it uses the id argument, not
        // cachedStory's id.
        if (cachedStory == null) return
        Log.wtf("WTF", "storyViewed:storyViewed not null")

        viewModelScope.launch {
            // Failures are only logged, and nothing is reported back to the caller.
            repository.patchStory(id)
                .catch { exception ->
                    Log.i("STORIES", "onFailure")
                    Log.i("STORIES", exception.toString())
                }
                .collect {
                    Log.i("STORIES", "onComplete")
                    Log.i("STORIES", it.toString())
                }
        }
    }

    fun setStoryData(story: Story) {
        viewModelScope.launch {
            // Assigned inside the coroutine, so getId called right after setStoryData can still
            // return the previous id.
            cachedStory = story

            val newState = StoryScreenState(
                id = story.id,
                pages = story.pages.map { StoryPageUi(it, 0) }.toMutableList()
            )
            _state.emit(newState)
        }
    }

    fun getId(): Int {
        // Returns 0 when no story is cached, while the state uses -1 for the same case.
        return cachedStory?.id ?: 0
    }

    fun didOpenStory() {
        eventSender.reportEvent("openStory")
    }

    fun didCloseStory() {
        eventSender.reportEvent("closeStory")
    }

    fun start() {
        // A second call while the loop runs does nothing, so the playback speed never doubles.
        if (job == null || job?.isActive != true) {
            job = viewModelScope.launch {
                outer@ while (isActive) {
                    while (true) {
                        val state = _state.value
                        val pages = state.pages ?: break
                        // The active page is the first one below 100. At 99 it reaches 100 on this
                        // tick, and the next tick moves to the following page.
                        val activeStory = pages.find { it.progress in 0..99 } ?: break
                        activeStory.progress += 1

                        // Progress 1 means the page has just started. The event is reported only
                        // when that page is the last one.
                        if (activeStory.progress == 1) {
                            val lastOrNull = pages.lastOrNull()
                            if (lastOrNull != null && lastOrNull.page.id == activeStory.page.id) {
                                eventSender.reportEvent("finishPage")
                            }
                        }

                        val updated = state.copy(pages = state.pages)

                        // Succeeds only if _state still holds the value read above. Otherwise the
                        // inner loop reads it again.
                        if (_state.compareAndSet(state, updated)) {
                            // At 100 steps of 40 ms, each page plays for about 4 seconds.
                            delay(40)
                            continue@outer
                        } else {
                            continue
                        }
                    }
                    // No page left to play: close the story and stop the ticker
                    viewModelScope.launch {
                        _screenEvents.emit(StoryScreenEvents.Finish)
                    }
                    // Ends the job, which then stops being active, so a later start launches a
                    // fresh loop.
                    throw CancellationException()
                }
            }
        }
    }

    fun pause() {
        // Progress is kept, so start resumes from where the ticker stopped.
        job?.cancel()
    }

    fun stop() {
        job?.cancel()
    }

    /**
     * Marks the active page as done, and the ticker moves on at its next tick. If every page is
     * already done, it emits Finish instead.
     */
    fun next() {
        eventSender.reportEvent("skipPage")
        val pages = _state.value.pages
        if (pages != null) {
            val storyUi = pages.find { it.progress in 0..99 }
            if (storyUi != null) {
                storyUi.progress = 100
                return
            }
        }

        viewModelScope.launch {
            _screenEvents.emit(StoryScreenEvents.Finish)
        }
    }

    /**
     * Restarts the current page, then also resets the latest finished page so it plays again. For
     * example, [100,100,40] becomes [100,0,0], and [100,100,100] becomes [100,0,0].
     */
    fun previous() {
        val pages = _state.value.pages
        if (pages != null) {
            val storyUi = pages.find { it.progress in 0..99 }
            if (storyUi != null) {
                storyUi.progress = 0
            } else {
                pages.last().progress = 0
            }

            val prevVisibleItem =
                pages.lastOrNull { it.progress == 100 }

            if (prevVisibleItem != null) {
                prevVisibleItem.progress = 0
            } else {
                pages.last().progress = 0
            }
        }
    }
}
