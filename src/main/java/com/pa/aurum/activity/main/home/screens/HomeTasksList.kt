/*
 * Adds the home screen's task section to a caller's LazyColumn through LazyListScope extensions.
 * HomeTasksList chooses one of three layouts: placeholder rows while loading with no data yet, a
 * single empty stub, or headed sections with important tasks before common ones. TasksList emits a
 * header plus one keyed row per task. The previews render each of the three layouts.
 */
package com.pa.aurum.activity.main.home.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ma.flow_feature.ui.FlowUI
import com.pa.aurum.R
import com.pa.aurum.activity.main.home.ui.HomeTaskItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

fun LazyListScope.HomeTasksList(
    commonTasks: ImmutableList<FlowUI>?,
    importantTasks: ImmutableList<FlowUI>?,
    isLoading: Boolean,
    onClick: (FlowUI) -> Unit,
) {
    when {
        // Placeholders need both lists to be null, so once either list arrives the loading flag no
        // longer matters and the data is shown.
        isLoading && commonTasks == null && importantTasks == null ->
            LoadingTasksList()

        // Both lists must be non-null and empty here; a null list paired with an empty one falls
        // to the else branch, which then adds nothing.
        commonTasks?.isEmpty() == true && importantTasks?.isEmpty() == true ->
            EmptyTasksList()

        else -> {
            // An empty or null list adds neither its header nor any rows.
            if (importantTasks?.isNotEmpty() == true)
                TasksList(R.string.special_task, importantTasks, onClick)
            if (commonTasks?.isNotEmpty() == true)
                TasksList(R.string.common_task, commonTasks, onClick)
        }
    }
}

fun LazyListScope.EmptyTasksList() = item { EmptyTasksListStub() }

@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.TasksList(
    headerId: Int,
    tasks: ImmutableList<FlowUI>,
    onClick: (FlowUI) -> Unit,
) {
    // Passing null fade specs means animateItem animates only position changes, with no fade in or
    // out.
    item {
        Text(
            text = stringResource(headerId),
            modifier = Modifier
                .animateItem(fadeInSpec = null, fadeOutSpec = null)
                .padding(horizontal = 16.dp)
                .testTag("HeaderTaskItem"),
            color = colorResource(id = R.color.faqBodyTextColor)
        )
    }

    // Keys come from task ids and both sections share one LazyColumn, so a task id appearing in
    // both lists makes Compose throw on the duplicate key.
    items(
        count = tasks.size,
        key = { i -> tasks[i].id },
    ) { i ->
        HomeTaskItem(
            data = tasks[i],
            onClick = onClick,
            modifier = Modifier
                .animateItem(fadeInSpec = null, fadeOutSpec = null)
                .padding(horizontal = 16.dp)
                .testTag("TaskItem")
        )
    }
}

// Placeholder rows shown while the tasks are loading
private fun LazyListScope.LoadingTasksList() {
    // Always ten unkeyed placeholder rows, whatever the real task count turns out to be.
    items(
        count = 10
    ) { _ -> LoadingTaskItem() }
}

@Composable
private fun TasksListPreview() {
    val tasks = listOf(
        FlowUI(1, "some title", "some description", "", "123", 1, "123456", persistentListOf(), "ru"),
        FlowUI(2, "some title APPGALLERY", "some description", "", "123", 1, "123456", persistentListOf(), "ru"),
        FlowUI(3, "some title", "some description", "", "123", 0, "123456", persistentListOf(), "ru")
    )

    LazyColumn {
        // isImportant 1 goes to importantTasks and 0 to commonTasks, giving two special rows then
        // one common row.
        HomeTasksList(
            commonTasks = tasks.filter { it.isImportant == 0 }.toImmutableList(),
            importantTasks = tasks.filter { it.isImportant == 1 }.toImmutableList(),
            isLoading = false
        ) {}
    }
}

@Composable
private fun LoadingTasksPreview() {
    LazyColumn {
        HomeTasksList(
            commonTasks = null,
            importantTasks = null,
            isLoading = true
        ) {}
    }
}

@Composable
private fun NoTasksPreview() {
    LazyColumn {
        // Although isLoading is true, the lists are non-null, so the empty stub shows rather than
        // placeholders.
        HomeTasksList(
            commonTasks = persistentListOf(),
            importantTasks = persistentListOf(),
            isLoading = true
        ) {}
    }
}
