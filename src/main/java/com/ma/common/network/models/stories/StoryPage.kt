/*
 * Describes one story page; data defaults to null when the page has no button.
 */
package com.ma.common.network.models.stories

data class StoryPage(
    val id: Int,
    val title: String,
    val description: String,
    val bgImageURL: String,
    val duration: Int,
    val data: StoryPageData? = null
)
