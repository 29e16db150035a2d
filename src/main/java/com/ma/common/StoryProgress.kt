/*
 * Draws a story-style progress bar as a row of equal-width segments, one for each entry in the
 * list, with each entry read as a 0–100 fill percentage. StoryProgress lays out the row and
 * spacing, and StoryProgressItem draws one segment. Each segment splits its width by weight
 * between an accent-coloured filled part and an empty remainder. The accent colour defaults to a
 * colour resource, so it must be resolved inside composition.
 */
package com.ma.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ma.common.custom_views.R

@Composable
fun StoryProgress(
    storiesProgress: List<Int>,
    accentColor: Color = colorResource(R.color.purple_500),
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each segment gets a 1dp spacer before it and a 2dp spacer after it, so neighbouring
        // segments sit 3dp apart.
        storiesProgress.forEach { progress ->
            Spacer(modifier = Modifier.width(1.dp))
            // With weight 1f on every item, the segments share the width left after the spacers
            // equally, whatever their progress values.
            StoryProgressItem(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                progress = progress,
                accentColor = accentColor
            )
            Spacer(modifier = Modifier.width(2.dp))
        }
    }
}

@Composable
fun StoryProgressItem(
    modifier: Modifier = Modifier,
    progress: Int,
    accentColor: Color
) {
    // The track is a 4dp white pill at 70% opacity, centred in the 8dp parent row, and the fill is
    // clipped to the same rounded shape.
    Row(
        modifier = modifier
            .height(4.dp)
            .clip(RoundedCornerShape(50))
            .alpha(0.7f)
            .background(colorResource(R.color.white)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The fill and the remainder split the track by weight, so 40 gives a 40:60 split. Compose
        // rejects a zero weight, so each child is added only when its weight is positive: 0 draws
        // only the spacer, and 100 draws only the box. Values below 0 or above 100 draw neither
        // child and leave just the bare track.
        if (progress in 1..100) {
            Box(
                modifier = Modifier
                    .weight(progress.toFloat())
                    .fillMaxHeight()
                    .background(accentColor)
            )
        }

        if (progress in 0..99) {
            Spacer(modifier = Modifier.weight((100 - progress).toFloat()))
        }
    }
}

@Preview
@Composable
fun StoryProgressPreview() {
    // Shows one finished segment, one at 40%, and two empty ones.
    StoryProgress(
        storiesProgress = listOf(100, 40, 0, 0)
    )
}
