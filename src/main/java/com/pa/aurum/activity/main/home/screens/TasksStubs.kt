/*
 * Provides two placeholder composables for the home task lists. One is a looping Lottie animation
 * with a message, for when there is nothing to show; the other is a grey skeleton card, sized like
 * a task item, for while the tasks load. Both carry test tags so that UI tests can find them.
 */
package com.pa.aurum.activity.main.home.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.pa.aurum.R

/**
 * Shown in place of the task lists when both came back empty.
 */
@Composable
fun EmptyTasksListStub() {
    // The composition is null until the raw resource is parsed, and LottieAnimation draws nothing
    // for null, so the 200dp slot stays blank at first.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.no_apps))

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
            .testTag("EmptyTasksListStub"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // IterateForever keeps the animation looping for as long as the stub is on screen.
        LottieAnimation(
            composition = composition,
            iterations = LottieConstants.IterateForever,
            modifier = Modifier.size(200.dp)
        )
        Text(
            text = stringResource(R.string.no_task_description),
            color = colorResource(R.color.noTaskDescription),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * A placeholder the size of a task item, shown while the tasks load.
 */
@Composable
fun LoadingTaskItem() {
    // Card draws its surface inside this modifier, so the 16dp horizontal padding acts as an outer
    // margin and the card keeps its full 90dp height. RoundedCornerShape(12) means 12 percent of
    // the shorter side, about 10.8dp at that height.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(90.dp)
            .padding(horizontal = 16.dp)
            .testTag("LoadingTaskItem"),
        shape = RoundedCornerShape(12),
        elevation = 6.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A grey 64dp square with 30 percent corners, about 19.2dp, takes the place of the
            // task icon.
            Spacer(
                Modifier
                    .size(64.dp)
                    .background(colorResource(R.color.gray), RoundedCornerShape(30))
            )
            Spacer(Modifier.width(12.dp))
            // Two grey bars take the place of the title and subtitle. They are 60 and 90 percent
            // of the width left beside the square, 14dp and 12dp tall and 8dp apart, and their 50
            // percent corners round the ends fully.
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Spacer(
                    Modifier
                        .fillMaxWidth(0.6f)
                        .height(14.dp)
                        .background(colorResource(R.color.gray), RoundedCornerShape(50))
                )
                Spacer(
                    Modifier
                        .fillMaxWidth(0.9f)
                        .height(12.dp)
                        .background(colorResource(R.color.gray), RoundedCornerShape(50))
                )
            }
        }
    }
}
