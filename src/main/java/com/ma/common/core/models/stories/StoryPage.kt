/*
 * One story page; data and bgBitmap default to null, and bgBitmap may be set later.
 */
package com.ma.common.core.models.stories

import android.graphics.Bitmap
import androidx.annotation.Keep

@Keep
data class StoryPage(
    val id: Int,
    val title: String,
    val description: String,
    val bgImageURL: String,
    val duration: Int,
    val data: StoryPageData? = null,
    var bgBitmap: Bitmap? = null)
