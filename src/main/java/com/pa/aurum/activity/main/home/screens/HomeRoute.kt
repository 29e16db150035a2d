/*
 * Connects HomeViewModel to the home screen. HomeRoute collects the view model's state and
 * one-shot effects with lifecycle awareness, and turns those effects into the navigation callbacks
 * it receives. It also calls the view model's load and permission methods as lifecycle events
 * arrive. HomeScreen is stateless: it draws the stories and tasks in a pull-to-refresh lazy
 * column, with a loading bar on top. The previews render HomeScreen with fixed states for loading,
 * empty and mixed content.
 */
package com.pa.aurum.activity.main.home.screens

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ma.common.core.models.Permissions
import com.ma.common.core.models.stories.Story
import com.ma.flow_feature.ui.FlowUI
import com.pa.aurum.activity.main.home.HomeContent
import com.pa.aurum.activity.main.home.HomeScreenEvents
import com.pa.aurum.activity.main.home.HomeScreenState
import com.pa.aurum.activity.main.home.HomeViewModel
import com.pa.aurum.activity.main.home.TasksList
import com.pa.aurum.activity.main.home.isNullOrEmpty
import com.pa.aurum.activity.main.home.nav.rememberLifecycleEvent
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * The default view model comes from Hilt and is scoped to the nearest ViewModelStoreOwner, so
 * recomposition keeps the same instance.
 */
@Composable
fun HomeRoute(
    viewModel: HomeViewModel = hiltViewModel(),
    onStoryClick: (Story) -> Unit,
    onTaskClick: (FlowUI) -> Unit,
    onPermission: (Permissions) -> Unit,
    noInternet: () -> Unit,
    noAuth: () -> Unit,
) {
    val event = rememberLifecycleEvent()
    val uiState by viewModel.dataState.collectAsStateWithLifecycle()
    // Starts at null, so before the first effect the when falls through to else. Because the
    // effect block is keyed on the value, an effect equal to the previous one does not restart it.
    val events by viewModel.screenEffects.collectAsStateWithLifecycle(null)
    events.also { effect ->
        LaunchedEffect(effect) {
            when (effect) {
                is HomeScreenEvents.NavStory -> onStoryClick(effect.data)
                is HomeScreenEvents.NavTask -> onTaskClick(effect.data)
                HomeScreenEvents.NoInternet -> {
                    // Navigates to the no-internet destination only when both stories and tasks
                    // report isNullOrEmpty, so content that is already loaded stays on screen.
                    if (uiState.content.storiesList.isNullOrEmpty() &&
                        uiState.content.tasksList.isNullOrEmpty()
                    ) {
                        noInternet()
                    }
                }

                else -> {}
            }
        }
    }
    // This is called during composition rather than inside an effect, so it runs on every
    // recomposition while the flag stays true.
    if (uiState.isUnauthorized) {
        noAuth()
    }

    // Restarts on each lifecycle event change. Each ON_START, including every return to the
    // foreground, calls didOpen, loadTasks and loadStories in that order. Each ON_RESUME hands
    // onPermission to the view model's usage-permission check.
    LaunchedEffect(event) {
        Log.i("LifecycleListener", event.name)
        when (event) {
            Lifecycle.Event.ON_START -> {
                viewModel.apply {
                    didOpen()
                    loadTasks()
                    loadStories()
                }
            }

            Lifecycle.Event.ON_RESUME -> viewModel.checkUsagePermission(onPermission)
            else -> {}
        }
    }
    // Clicks go to the view model rather than to the navigation callbacks. This file only
    // navigates when a NavStory or NavTask effect arrives in the block above.
    HomeScreen(
        uiState = uiState,
        onRefresh = viewModel::refresh,
        onStoryClick = viewModel::onStoryClick,
        onTaskClick = viewModel::onTaskClick,
    )
}

/**
 * Holds no state of its own: everything comes from uiState. The no-op callback defaults let the
 * previews call it with state alone.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreen(
    uiState: HomeScreenState,
    onRefresh: () -> Unit = {},
    onStoryClick: (Story) -> Unit = {},
    onTaskClick: (FlowUI) -> Unit = {},
) {
    // isRefresh drives the spinner, and onRefresh is invoked when the user releases a pull past
    // the threshold.
    val pullRefreshState = rememberPullRefreshState(uiState.isRefresh, onRefresh)

    // Box children draw in order, so the progress bar and refresh indicator paint over the list.
    // The pullRefresh modifier receives the list's nested scroll.
    Box(
        Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .testTag("AllContentColumn"),
            contentPadding = PaddingValues(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The stories row is a single item with a fixed key, so it keeps its identity when the
            // task items around it change.
            item(key = "story") {
                HomeStoriesList(
                    data = uiState.content.storiesList,
                    isLoading = uiState.isLoading, onClick = onStoryClick
                )
            }
            // Called directly in the LazyListScope rather than inside item, so it adds its own
            // items. A null tasksList passes null for both lists.
            HomeTasksList(
                commonTasks = uiState.content.tasksList?.commonTasks,
                importantTasks = uiState.content.tasksList?.importantTasks,
                isLoading = uiState.isLoading,
                onClick = onTaskClick
            )
        }
        // Shown only while loading, pinned to the top of the Box over the list.
        if (uiState.isLoading) {
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("LinearProgressIndicator")
            )
        }
        // Always composed; it draws nothing unless refreshing or being pulled.
        PullRefreshIndicator(
            uiState.isRefresh,
            pullRefreshState,
            Modifier
                .align(Alignment.TopCenter)
                .testTag("PullRefreshIndicator")
        )
    }

}

@Preview(showBackground = true, backgroundColor = 0xFFFFEBB5)
@Composable
private fun LoadingPreview() {
    // Both lists null, the state before anything has loaded.
    HomeScreen(
        uiState = HomeScreenState(
            isLoading = true,
            content = HomeContent(null, null)
        )
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFEBB5)
@Composable
private fun StoriesNoTasksPreview() {
    // sortedBy puts false before true, so the unviewed story with id 2 comes first. The result is
    // a plain List, which is why it is converted back to an immutable one.
    val stories = persistentListOf(
        Story(
            1, "someTitle", "",
            true, emptyList()
        ),
        Story(
            2, "someTitle", "",
            false, emptyList()
        )
    ).sortedBy { it.isViewed }
        .toImmutableList()
    val tasks = TasksList(
        commonTasks = persistentListOf(),
        importantTasks = persistentListOf()
    )
    HomeScreen(
        uiState = HomeScreenState(
            content = HomeContent(
                storiesList = stories,
                tasksList = tasks
            )
        )
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFEBB5)
@Composable
private fun NoStoriesTasksPreview() {
    val task1 = FlowUI(
        1, "some title", "some description", "",
        "123", 1, "123456", persistentListOf(), "ru", false
    )
    val task2 = FlowUI(
        2, "some title", "some description", "",
        "123", 1, "123456", persistentListOf(), "ru", false
    )
    val task3 = FlowUI(
        3, "some title", "some description", "",
        "123", 0, "123456", persistentListOf(), "ru", false
    )
    val mockTasks = persistentListOf(task1, task2, task3)
    val stories = persistentListOf<Story>()
    // Tasks are split on isImportant: 1 goes to important and 0 to common. A task with any other
    // value would land in neither list.
    val tasks = TasksList(
        commonTasks = mockTasks.filter { it.isImportant == 0 }
            .toImmutableList(),
        importantTasks = mockTasks.filter { it.isImportant == 1 }
            .toImmutableList()
    )
    val content = HomeContent(
        storiesList = stories,
        tasksList = tasks
    )
    // Loading with content present shows the bar over the items.
    HomeScreen(uiState = HomeScreenState(isLoading = true, content = content))
}

@Preview(showBackground = true, backgroundColor = 0xFFFFEBB5)
@Composable
private fun StoriesTasksPreview() {
    val task1 = FlowUI(
        1, "some title", "some description", "",
        "123", 1, "123456", persistentListOf(), "ru", false
    )
    val task2 = FlowUI(
        2, "some title", "some description", "",
        "123", 1, "123456", persistentListOf(), "ru", false
    )
    val task3 = FlowUI(
        3, "some title", "some description", "",
        "123", 0, "123456", persistentListOf(), "ru", false
    )
    val mockTasks = persistentListOf(task1, task2, task3)
    // Starts from a plain listOf, but after sorting the ordering matches the other preview:
    // unviewed first.
    val stories = listOf(
        Story(
            1, "someTitle", "",
            true, emptyList()
        ),
        Story(
            2, "someTitle", "",
            false, emptyList()
        )
    ).sortedBy { it.isViewed }
        .toImmutableList()
    val tasks = TasksList(
        commonTasks = mockTasks.filter { it.isImportant == 0 }
            .toImmutableList(),
        importantTasks = mockTasks.filter { it.isImportant == 1 }
            .toImmutableList()
    )
    val content = HomeContent(
        storiesList = stories,
        tasksList = tasks
    )
    HomeScreen(uiState = HomeScreenState(isLoading = true, content = content))
}

@Preview(showBackground = true, backgroundColor = 0xFFFFEBB5)
@Composable
private fun NoStoriesNoTasksPreview() {
    // Both lists are empty rather than null. This is the case the NoInternet check in HomeRoute
    // treats the same as never loaded.
    HomeScreen(
        uiState = HomeScreenState(
            content = HomeContent(
                persistentListOf(),
                TasksList(persistentListOf(), persistentListOf())
            )
        )
    )
}
