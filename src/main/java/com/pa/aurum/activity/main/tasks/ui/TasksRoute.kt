/*
 * Renders the task screen for one task status. A null list draws nothing, an empty list shows a
 * looping animation above a message chosen by status, and a non-empty list shows a lazily built,
 * scrolling column of task rows. TasksScreen picks the branch, and the click callback passes
 * unchanged down to each HomeTaskItem.
 */
package com.pa.aurum.activity.main.tasks.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.ma.common.core.dto.StatusTaskDTO
import com.ma.flow_feature.ui.FlowUI
import com.pa.aurum.R
import com.pa.aurum.activity.main.home.ui.HomeTaskItem

@Composable
fun TasksScreen(
    modifier: Modifier = Modifier.fillMaxSize(),
    statusTask: StatusTaskDTO,
    list: List<FlowUI>?,
    onClick: (FlowUI) -> Unit
) {
    // A null list emits no content at all, so the screen stays blank instead of showing the empty
    // state.
    list?.let {
        if (it.isEmpty()) {
            EmptyTakenTasks(statusTask)
        } else {
            TakenTasksList(it, onClick)
        }
    }
}

@Composable
fun EmptyTakenTasks(
    statusTask: StatusTaskDTO
) {
    // The when has no else branch, so as an expression it must cover every StatusTaskDTO constant.
    // Because remember takes no key, the resource id is fixed at first composition; a later
    // statusTask given to the same instance keeps the first message.
    val message = remember {
        when (statusTask) {
            StatusTaskDTO.ACTIVE -> R.string.no_mytask_description_active
            StatusTaskDTO.COMPLETED -> R.string.no_mytask_description_comleted
            StatusTaskDTO.FAILED -> R.string.no_mytask_description_failed
            StatusTaskDTO.UNACTIVE -> R.string.no_mytask_description_unactive
        }
    }
    // The composition stays null until the raw resource has loaded, and LottieAnimation draws
    // nothing until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.no_apps))

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // IterateForever restarts the animation endlessly instead of stopping after one pass.
        LottieAnimation(composition = composition, iterations = LottieConstants.IterateForever)

        Text(
            text = stringResource(id = message),
            color = colorResource(id = R.color.faqBodyTextColor),
            modifier = Modifier.padding(horizontal = 32.dp)
        )
    }
}

@Preview
@Composable
private fun EmptyTakenTasksPreview() {
    // Shows the empty state with the ACTIVE message.
    EmptyTakenTasks(StatusTaskDTO.ACTIVE)
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TakenTasksList(
    data: List<FlowUI>,
    onClick: (FlowUI) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Keying by id keeps each row's identity when the list changes, which lets animateItem
        // move rows instead of recreating them. LazyColumn rejects duplicate keys, so ids must be
        // unique within data.
        items(
            data,
            key = { item ->
                item.id
            }
        ) { item ->
            HomeTaskItem(
                data = item,
                onClick = onClick,
                modifier = Modifier
                    .animateItem(fadeInSpec = null, fadeOutSpec = null)
                    .padding(horizontal = 16.dp)
            )
        }
    }
}

@Preview
@Composable
private fun TakenTasksListPreview() {
    // The three items have distinct ids 1, 2 and 3, which meets the unique-key rule in
    // TakenTasksList.
    val data = listOf(
        FlowUI(
            id = 1,
            title = "some title",
            description = "some description",
            coinCount = "123",
            isImportant = 1,
            lastUpdate = "123456",
            countryCode = "ru"
        ),
        FlowUI(
            id = 2,
            title = "some title APPGALLERY",
            description = "some description",
            coinCount = "123",
            isImportant = 1,
            lastUpdate = "123456",
            countryCode = "ru"
        ),
        FlowUI(
            id = 3,
            title = "some title",
            description = "some description",
            coinCount = "123",
            isImportant = 0,
            lastUpdate = "123456",
            countryCode = "ru"
        )
    ).map {
        // Every item ends up with isImportant 0, whatever each constructor call passed.
        it.copy(isImportant = 0)
    }
    // The empty trailing lambda is the onClick, so taps do nothing in the preview.
    TakenTasksList(data = data) {

    }
}
