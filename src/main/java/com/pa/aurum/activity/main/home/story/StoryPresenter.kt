/*
 * Reports a viewed story through StoryRepository.patchStory, launched in the presenter's coroutine
 * scope, and logs either the failure or each emitted result.
 */
package com.pa.aurum.activity.main.home.story

import android.util.Log
import com.pa.aurum.BasePresenter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class StoryPresenter : BasePresenter() {

    fun storyViewed(id: Int) {
        scope.launch {
            StoryRepository.patchStory(id)
                .catch { e ->
                    Log.i("STORIES", "onFailure")
                    Log.i("STORIES", e.toString())
                }.collect {
                    Log.i("STORIES", "onComplete")
                    Log.i("STORIES", it.toString())
                }
        }
    }
}
