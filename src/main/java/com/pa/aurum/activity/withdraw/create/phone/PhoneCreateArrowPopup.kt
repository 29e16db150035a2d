/*
 * Draws a popup as an up-pointing arrow image stacked above a rounded text bubble in a Column. The
 * arrow's horizontal position comes from the xOffset state, read during composition so the arrow
 * moves whenever that state changes. PhoneCreateXOffsetMeasure writes an Offset of this kind,
 * holding an element's center x in dp. The bubble is a classic TextView from
 * PhoneCreateSpannableBubble, hosted through AndroidView.
 */
package com.pa.aurum.activity.withdraw.create.phone

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

internal class PhoneCreateArrowPopup(
    private val xOffset: MutableState<Offset>
) {
    @Composable
    operator fun invoke() {
        // Start alignment places the arrow at the column's left edge before its offset, so a
        // measured center of 100 dp puts the arrow's left edge at 93 dp.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Arrow shifted to the measured x offset, minus 7 dp.
            Image(
                painter = painterResource(com.ma.common.custom_views.R.drawable.arrow_up),
                contentDescription = null,
                modifier = Modifier.offset(
                    x = xOffset.value.x.dp - 7.dp,
                    y = 0.dp
                )
            )

            // Clip comes before background so the fill gets the rounded corners, and padding comes
            // after it so the text sits inside the fill.
            AndroidView(
                factory = PhoneCreateSpannableBubble,
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = -1.dp) // eliminating gap
                    .clip(RoundedCornerShape(12.dp))
                    .background(colorResource(com.ma.common.custom_views.R.color.popup_bg))
                    .padding(12.dp)
            )
        }
    }
}
