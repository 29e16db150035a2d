/*
 * Builds a brush for loading placeholders: a gray gradient band, faintest in its middle, slides
 * diagonally across the area and restarts without end.
 */
package com.ma.common

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.ma.common.ext.getDp
import androidx.compose.animation.core.FastOutLinearInEasing

@Composable
fun ShimmerBrush(): Brush {
    val colors = listOf(
        Color.LightGray.copy(alpha = 0.5f),
        Color.LightGray.copy(alpha = 0.3f),
        Color.LightGray.copy(alpha = 0.15f),
        Color.LightGray.copy(alpha = 0.1f),
        Color.LightGray.copy(alpha = 0.15f),
        Color.LightGray.copy(alpha = 0.3f),
        Color.LightGray.copy(alpha = 0.5f)
    )
    // The transition moves translate from -200 to 1000 over 2500ms after a 100ms delay, then jumps
    // back to the start. Reading its value during composition rebuilds the brush on every frame.
    val transition = rememberInfiniteTransition()
    val translate = transition.animateFloat(
        initialValue = -200f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 2500,
                easing = FastOutLinearInEasing,
                delayMillis = 100
            ),
            repeatMode = RepeatMode.Restart
        )
    )
    // Start and end use the same offset on both axes, so the band moves along the diagonal. At
    // translate 0 it spans from (0,0) to (getDp(250), getDp(250)).
    return Brush.linearGradient(
        colors = colors,
        start = Offset(
            x = translate.value,
            y = translate.value
        ),
        end = Offset(
            x = translate.value + getDp(250),
            y = translate.value + getDp(250)
        )
    )
}
