/*
 * Nullable extra content of a StoryPage, holding only its button.
 */
package com.ma.common.core.models.stories

import androidx.annotation.Keep

@Keep
data class StoryPageData(val button: StoryButton)
