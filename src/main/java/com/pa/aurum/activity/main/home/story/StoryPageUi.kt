/*
 * Pairs a story page with a progress value that can change in place.
 */
package com.pa.aurum.activity.main.home.story

import com.ma.common.core.models.stories.StoryPage

data class StoryPageUi(
    val page: StoryPage,
    var progress: Int,
)
