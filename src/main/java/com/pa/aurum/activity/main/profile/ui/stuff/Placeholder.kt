package com.pa.aurum.activity.main.profile.ui.stuff

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.unit.dp
import com.ma.common.ShimmerBrush

/**
 * A payout card's size with the shimmer drawn over its content, while the methods are loading.
 */
@Composable
fun Modifier.placeholderConnecting(): Modifier {
    val brush = ShimmerBrush()
    return this
        .size(width = 104.dp, height = 64.dp)
        .clip(RoundedCornerShape(CornerSize(8.dp)))
        .drawWithContent {
            drawContent()
            drawRect(brush = brush)
        }
}
