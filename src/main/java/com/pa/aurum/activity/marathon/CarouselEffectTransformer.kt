package com.pa.aurum.activity.marathon

import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs
import kotlin.math.min

/**
 * Carousel look for the marathon pager: the current page is full size and on top, and its
 * neighbours shrink and move in towards it with their distance from the centre.
 */
class CarouselEffectTransformer(context: Context) : ViewPager.PageTransformer {

    private val maxTranslateOffsetX = 24 * context.resources.displayMetrics.density

    override fun transformPage(page: View, position: Float) {
        val distance = min(abs(position), 1f)
        val scale = 1f - 0.2f * distance
        page.scaleX = scale
        page.scaleY = scale
        page.translationX = -maxTranslateOffsetX * position
        page.translationZ = 1f - distance
    }
}
