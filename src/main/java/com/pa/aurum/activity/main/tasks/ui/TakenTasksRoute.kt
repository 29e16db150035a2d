/*
 * Shows taken tasks on three swipeable pages (active, completed, failed) under a tab row that
 * stays in step with the pager. The route collects the view model's navigation events and data
 * state only while the lifecycle allows, passes navigation on to the caller, and reloads data when
 * the screen starts or resumes. The screen matches each page to a task list from the state, and
 * tab clicks animate the pager. The pager's current page in turn picks the selected tab. The label
 * order in TextTabs must match the order of the pages list.
 */
package com.pa.aurum.activity.main.tasks.ui

import android.util.Log

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.ma.common.core.dto.StatusTaskDTO
import com.ma.flow_feature.ui.FlowUI
import com.pa.aurum.R
import com.pa.aurum.activity.main.home.nav.rememberLifecycleEvent
import com.pa.aurum.activity.main.tasks.TakenTasksScreenEvent
import com.pa.aurum.activity.main.tasks.TakenTasksScreenState
import com.pa.aurum.activity.main.tasks.TakenTasksViewModel
import com.pa.aurum.compose.Primary

import kotlinx.coroutines.launch

@Composable
fun TakenTasksRoute(
    viewModel: TakenTasksViewModel = hiltViewModel<TakenTasksViewModel>(),
    onClick: (FlowUI) -> Unit,
) {
    // Starting from None means nothing navigates before the first real emission. The effect below
    // is keyed on this value, so it only runs again when the value changes. An emission equal to
    // the previous one does not call onClick a second time.
    val eventState by viewModel.screenEvent.collectAsStateWithLifecycle(initialValue = TakenTasksScreenEvent.None)
    LaunchedEffect(eventState) {
        when (eventState) {
            TakenTasksScreenEvent.None -> {}
            is TakenTasksScreenEvent.NavTask ->
                onClick((eventState as TakenTasksScreenEvent.NavTask).data)
        }
    }
    val state = viewModel.dataState.collectAsStateWithLifecycle()
    val event = rememberLifecycleEvent()
    LaunchedEffect(event) {
        Log.i("TakenTasksLifecycle", event.name)
        // prepareData can run once for each of these two events, so a start followed by a resume
        // may load data twice.
        if (event == Lifecycle.Event.ON_RESUME || event == Lifecycle.Event.ON_START) {
            viewModel.prepareData()
        }
    }
    // The screen gets the view model's handler, not this route's onClick. The route's onClick is
    // only reached through NavTask events collected above.
    TakenTasksScreen(state = state.value, onClick = viewModel::onClick)
}

@Composable
fun TakenTasksScreen(
    state: TakenTasksScreenState,
    onClick: (FlowUI) -> Unit
) {
    val scope = rememberCoroutineScope()
    // remember keeps one list across recompositions, so the page count and the page-to-status
    // mapping stay stable.
    val pages =
        remember {
            listOf(
                StatusTaskDTO.ACTIVE,
                StatusTaskDTO.COMPLETED,
                StatusTaskDTO.FAILED
            )
        }
    val pagerState = rememberPagerState(pageCount = { pages.size })

    Column(
        modifier = Modifier
            .shadow(0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Scrolling is a suspend call, so it is launched in the composition's scope. When the
        // animation settles, currentPage changes and becomes the new selected tab index.
        TextTabs(tabIndex = pagerState.currentPage) { page ->
            scope.launch {
                pagerState.animateScrollToPage(page)
            }
        }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            when (pages[page]) {
                StatusTaskDTO.UNACTIVE -> TasksScreen(
                    statusTask = pages[page],
                    list = state.activeTasks,
                    onClick = onClick
                )
                StatusTaskDTO.ACTIVE -> TasksScreen(
                    statusTask = pages[page],
                    list = state.activeTasks,
                    onClick = onClick
                )
                StatusTaskDTO.COMPLETED -> TasksScreen(
                    statusTask = pages[page],
                    list = state.completedTasks,
                    onClick = onClick
                )
                StatusTaskDTO.FAILED -> TasksScreen(
                    statusTask = pages[page],
                    list = state.failedTasks,
                    onClick = onClick
                )
                else -> {}
            }
        }
    }
}

@Composable
fun TextTabs(tabIndex: Int, onClick: (Int) -> Unit) {
    // Index i labels page i of the pages list: 0 is active, 1 is completed and 2 is failed.
    // Reordering one list without the other mislabels the tabs.
    val data = listOf(
        R.string.active,
        R.string.completed,
        R.string.failed
    )

    ScrollableTabRow(
        selectedTabIndex = tabIndex,
        backgroundColor = Primary,
        contentColor = Color.White,
        edgePadding = 0.dp,
    ) {
        data.forEachIndexed { index, _ ->
            Tab(
                selected = tabIndex == index,
                onClick = {
                    onClick(index)
                },
                text = {
                    Text(
                        text = stringResource(id = data[index]),
                        color = colorResource(id = R.color.white)
                    )
                }
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun TakenTasksScreenPreview() {
    // Every list is empty, so each page previews with no tasks.
    TakenTasksScreen(
        state = TakenTasksScreenState(false, emptyList(), emptyList(), emptyList()),
        onClick = {}
    )
}
