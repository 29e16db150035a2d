/*
 * Events a story screen emits: None means nothing is pending, and Finish ends the story.
 */
package com.pa.aurum.activity.main.home.story

sealed interface StoryScreenEvents {
    data object None : StoryScreenEvents

    data object Finish : StoryScreenEvents
}
