/*
 * A story and its pages; only isViewed can change after creation.
 */
package com.ma.common.core.models.stories

import androidx.annotation.Keep

@Keep
data class Story (val id: Int, val title: String,val previewImageURL: String, var isViewed: Boolean, val pages: List<StoryPage>)
