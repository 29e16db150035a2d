/*
 * Describes one story with its preview image, viewed flag and pages.
 */
package com.ma.common.network.models.stories

data class Story(
    val id: Int,
    val title: String,
    val previewImageURL: String,
    val isViewed: Boolean,
    val pages: ArrayList<StoryPage>
)
