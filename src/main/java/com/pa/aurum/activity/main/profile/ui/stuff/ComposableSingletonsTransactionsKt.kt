/*
 * Holds a lazy-list item lambda that draws a loading placeholder for transaction rows. Each
 * placeholder is a full-width row, padded 16 dp on each side, with two rounded shimmer bars pushed
 * to opposite ends, followed by a 16 dp gap. The Int index is ignored, so all placeholder items
 * look the same.
 */
package com.pa.aurum.activity.main.profile.ui.stuff

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.ma.common.ShimmerBrush

object ComposableSingletonsTransactionsKt {
  // Shimmer placeholder row for a transaction entry.
  val lambda1: @Composable LazyItemScope.(Int) -> Unit = {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
      horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
      // The fixed size comes first, then the clip to 8 dp corners, then the background. Because
      // background follows clip, the shimmer is painted only inside the rounded 120×24 bar.
      Box(modifier = Modifier.size(width = 120.dp,
        height = 24.dp).clip(RoundedCornerShape(CornerSize(8.dp))).background(brush = ShimmerBrush()))
      // SpaceBetween places this narrower 32 dp bar at the row's right edge.
      Box(modifier = Modifier.size(width = 32.dp,
        height = 24.dp).clip(RoundedCornerShape(CornerSize(8.dp))).background(brush = ShimmerBrush()))
    }
    Spacer(modifier = Modifier.height(16.dp))
  }
}
