/*
 * Holds the home screen's stories and tasks lists; either stays null until supplied.
 */
package com.pa.aurum.activity.main.home

import com.ma.common.core.models.stories.Story
import kotlinx.collections.immutable.ImmutableList

data class HomeContent (
    val storiesList: ImmutableList<Story>? = null,
    val tasksList: TasksList? = null,
)
