/*
 * Draws a popup bubble body: an upward arrow image above a rounded, padded panel that hosts a
 * classic TextView built by CoinCountBubbleFactory. The arrow's horizontal place comes from the
 * shared xOffset state, which holds a dp value stored as a plain float, so the arrow moves
 * whenever that state is rewritten. For a stored x of 100, the arrow's left edge lands at 100dp -
 * 7dp = 93dp from the column's start.
 */
package com.pa.aurum.activity.withdraw.create.qiwi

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

import com.ma.common.custom_views.R

internal class CoinCountBubbleContent(
    private val xOffset: MutableState<Offset>,
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Arrow points at the anchor's center, shifted by half its width.
            Image(
                painter = painterResource(id = R.drawable.arrow_up),
                contentDescription = null,
                modifier = Modifier.offset(x = xOffset.getXOffset().x.dp - 7.dp)
            )

            // The panel is raised by 1dp so its top overlaps the arrow's base. Clip comes before
            // background so the fill gets rounded corners. Padding comes last, so the 12dp inset
            // sits inside the filled area.
            AndroidView(
                factory = CoinCountBubbleFactory,
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = -(1.dp))
                    .clip(RoundedCornerShape(12.dp))
                    .background(
                        color = colorResource(id = R.color.popup_bg)
                    )
                    .padding(12.dp)
            )
        }
    }
}
