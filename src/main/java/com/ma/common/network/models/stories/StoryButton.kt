/*
 * A titled link that a story page holds through its optional data.
 */
package com.ma.common.network.models.stories

data class StoryButton(
    val title: String,
    val link: String
)
