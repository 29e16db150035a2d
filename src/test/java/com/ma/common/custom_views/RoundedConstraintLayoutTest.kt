/*
 * Draws a RoundedConstraintLayout that has no background and counts the clip paths used while
 * drawing.
 */
package com.ma.common.custom_views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoundedConstraintLayoutTest {

    @Test
    fun layoutWithoutABackgroundClipsItsChildrenToTheRoundedCorners() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // No background is set on the layout, which is the case the test name describes.
        val layout = RoundedConstraintLayout(context).apply { addView(View(context), 100, 100) }
        val parent = FrameLayout(context).apply { addView(layout, 100, 100) }
        // Measuring and laying out give the views a real 100 by 100 size, so drawing actually
        // happens.
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 100, 100)
        val clips = mutableListOf<Path>()
        // The canvas subclass records every path passed to clipPath and still applies the clip.
        parent.draw(object : Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            override fun clipPath(path: Path): Boolean = super.clipPath(path).also { clips += path }
        })
        // Exactly one clip is expected for the layout's rounded corners.
        assertEquals(1, clips.size)
    }
}
