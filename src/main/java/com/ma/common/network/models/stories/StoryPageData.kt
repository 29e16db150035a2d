/*
 * Extra content of a story page, which holds only its button.
 */
package com.ma.common.network.models.stories

data class StoryPageData(
    val button: StoryButton
)
