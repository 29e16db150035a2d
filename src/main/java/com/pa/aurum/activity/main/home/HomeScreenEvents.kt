/*
 * Events the home screen raises: a no-connection signal, or navigation to a chosen task or story.
 */
package com.pa.aurum.activity.main.home

import com.ma.common.core.models.stories.Story
import com.ma.flow_feature.ui.FlowUI

sealed interface HomeScreenEvents {
    data object NoInternet: HomeScreenEvents
    data class NavTask(
        val data: FlowUI
    ): HomeScreenEvents

    data class NavStory(
        val data: Story
    ): HomeScreenEvents
}
