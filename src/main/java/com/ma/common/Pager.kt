/*
 * Shows a centred row of dot indicators for a pager and highlights the dot that matches the
 * pager's current page.
 */
package com.ma.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.ma.common.custom_views.R

@Composable
fun PagerIndicator(onboarding: List<Any>, pagerState: PagerState) {
    Row(
        Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The dot count comes only from the list's size, not from pagerState, so both must
        // describe the same pages. An empty list draws no dots.
        repeat(onboarding.size) { page ->
            val color: Color =
                if (pagerState.currentPage == page) colorResource(id = R.color.colorAccent) else Color.LightGray
            // Padding is applied before clip and size, so each 8dp circle sits in a 12dp slot,
            // which leaves 4dp between neighbouring dots.
            Box(
                modifier = Modifier
                    .padding(2.dp)
                    .clip(CircleShape)
                    .background(color)
                    .size(8.dp)
            )
        }
    }
}
