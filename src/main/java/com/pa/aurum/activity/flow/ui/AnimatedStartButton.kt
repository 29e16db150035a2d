/*
 * Provides a start button that morphs from a rounded pill showing a label into a 36 dp square
 * filled with a grid of fading squares. The isStarted flag drives animated corner radius and
 * width, and switches the content between the caller's label and the AnimatedSquare grid.
 * animateContentSize smooths the size change, and its finish callback updates a remembered
 * background colour. A preview toggles the state on click, and startButtonLabel supplies a
 * ready-made white label from a string resource.
 */
package com.pa.aurum.activity.flow.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pa.aurum.R
import com.pa.aurum.compose.Primary
import kotlin.math.roundToInt

@Composable
fun AnimatedStartButton(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    isStarted: Boolean = false,
    onClicked: () -> Unit,
    content: @Composable () -> Unit
) {
    // Remembered so the ripple's interaction state survives recomposition.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Starts as backgroundColor and is unkeyed, so a new backgroundColor is not picked up here
    // until the size-animation listener below rewrites it.
    var bgFlag by remember {
        mutableStateOf(backgroundColor)
    }
    // Square corners once started, 10 dp rounding otherwise.
    val animatedCornerRadius by animateDpAsState(
        targetValue = if (isStarted) 0.dp else 10.dp,
        label = "animatedCornerRadius"
    )
    // Animates from 0 to 36 dp when started; while not started the value is not used for layout,
    // because wrapContentWidth replaces it.
    val animatedWidth by animateDpAsState(
        targetValue = if (isStarted) 36.dp else 0.dp,
        label = "animatedWidth"
    )

    // Started, the button narrows to the animated width; otherwise it wraps its label.
    val sizedModifier = if (isStarted) modifier.width(animatedWidth) else modifier.wrapContentWidth()

    // Clip comes first so every later layer, including the ripple, is cut to the animated corner
    // radius.
    val buttonModifier = sizedModifier.height(36.dp)
        .clip(RoundedCornerShape(animatedCornerRadius))
        .background(Color.Transparent)
        .clickable(
            interactionSource = interactionSource,
            indication = ripple(),
            onClick = { onClicked() }
        )
        .background(bgFlag)
        .animateContentSize(finishedListener = { initialValue, targetValue ->
            bgFlag = if (animatedWidth == 36.dp) Color.Transparent else backgroundColor
        })

    // When a size animation finishes, bgFlag turns transparent if the width has reached 36 dp,
    // leaving only the grid visible; otherwise it returns to backgroundColor.
    Box(modifier = buttonModifier, contentAlignment = Alignment.Center) {
        // The label branch paints its own backgroundColor behind the padded content, so the label
        // stays coloured even while bgFlag is transparent.
        if (isStarted)
            AnimatedSquare(count = 3, animated = isStarted, color = backgroundColor)
        else
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(backgroundColor)
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                content()
            }
    }
}

/**
 * Draws a count-by-count grid of squares inside a fixed 36 dp box, each cell pulsing its opacity
 * on its own infinite animation.
 */
@Composable
fun AnimatedSquare(count: Int, animated: Boolean, color: Color = Color.Red) {
    Column(
        modifier = Modifier.size(36.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        (0..<count).step(1).forEach { rowIndex ->
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                (0..<count).step(1).forEach { columnIndex ->
                    val duration = count.times(200)
                    // For count 3: duration is 600 ms, stepValue is 2 and the per-cycle delay is
                    // 600 / 4 = 150 ms.
                    val stepValue = count.minus(1)
                    val initialsDelay = duration.div(stepValue.times(stepValue))

                    // Each cell has its own transition that fades from opaque to clear and back in
                    // reverse mode. Its start offset is (column + row) × 20% of the duration, so
                    // for count 3 cell (0,0) starts at 0 ms, (1,0) at 120 ms and (2,2) at 480 ms,
                    // giving a diagonal wave.
                    val animatedAlpha by rememberInfiniteTransition().animateFloat(
                        initialValue = 1f,
                        targetValue = 0f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(
                                durationMillis = duration,
                                delayMillis = initialsDelay,
                                easing = CubicBezierEasing(.7f, 0f, .3f, 1f)
                            ),
                            repeatMode = RepeatMode.Reverse,
                            initialStartOffset = StartOffset(
                                ((columnIndex + rowIndex) * (duration * .2)).roundToInt()
                            )
                        ),
                        label = "alpha"
                    )
                    // aspectRatio and an equal weight keep every cell square with the same share
                    // of its row, and the alpha applies to the whole cell.
                    Box(
                        modifier = Modifier
                            .aspectRatio(1f)
                            .weight(1f, true)
                            .alpha(animatedAlpha),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The inner box carries the colour so the outer box's alpha fades it.
                        Box(
                            modifier = Modifier
                                .background(color)
                                .fillMaxSize()
                        )
                    }
                }
            }
        }
    }
}

/**
 * Preview that flips between the label and the grid on each click.
 */
@Preview(showBackground = true)
@Composable
private fun Preview() {
    var isStarted by remember {
        mutableStateOf(false)
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        AnimatedStartButton(
            backgroundColor = Primary,
            isStarted = isStarted,
            onClicked = { isStarted = !isStarted },
            content = { Text(text = "START", color = Color.White, fontWeight = FontWeight.Bold) }
        )
    }
}

/**
 * White start label read from resources, suitable as the content argument of AnimatedStartButton.
 */
internal val startButtonLabel: @Composable () -> Unit =  {
    androidx.compose.material.Text(
        text = stringResource(id = R.string.start_btn_text),
        color = Color.White
    )
}
