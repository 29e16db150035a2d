/*
 * Holds the loading-placeholder content for payout list items. lambda2 draws a fixed 104×64 dp
 * card with 8 dp corners and 6 dp elevation. It passes lambda1 as the card content, so the shimmer
 * box is drawn inside the card's shape.
 */
package com.pa.aurum.activity.main.profile.ui.stuff

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ma.common.ShimmerBrush

object ComposableSingletonsPayoutsKt {
  // Shimmer-filled box used as the placeholder card content.
  val lambda1: @Composable () -> Unit = {
    Box(modifier = Modifier.background(brush = ShimmerBrush()))
  }

  /**
   * The Int item index is never read, so every item that uses this lambda renders an identical
   * placeholder card.
   */
  val lambda2: @Composable LazyItemScope.(Int) -> Unit = {
    Card(modifier = Modifier.size(width = 104.dp, height = 64.dp),
      shape = RoundedCornerShape(CornerSize(8.dp)), elevation = 6.dp,
      content = lambda1)
  }
}
