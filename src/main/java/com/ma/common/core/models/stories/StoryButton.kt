/*
 * Title and link of a button carried by StoryPageData.
 */
package com.ma.common.core.models.stories

import androidx.annotation.Keep

@Keep
data class StoryButton(val title: String, val link: String)
