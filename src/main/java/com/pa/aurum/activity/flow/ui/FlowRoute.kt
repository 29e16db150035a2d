/*
 * Connects the flow screen to FlowViewModel. Lifecycle events go to the view model, its screen
 * state is rendered, and its one-off screen events become dialogs, a snackbar or calls to the
 * navigation callbacks. FlowRoute does the wiring, FlowScreen chooses between the loaded list and
 * a shimmer placeholder, and FlowDataScreen lays out the list: a header, an optional error item,
 * market or country items, and subtasks. The scaffold state is created in FlowRoute and handed to
 * FlowScreen, so snackbars raised by error events appear in the same Scaffold. UI actions go back
 * to the view model through remembered lambdas.
 */
package com.pa.aurum.activity.flow.ui

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ma.common.ShimmerBrush
import com.ma.common.core.ext.getLocale
import com.ma.flow_feature.Market
import com.ma.flow_feature.ui.DataUI
import com.ma.flow_feature.ui.DescriptionUI
import com.ma.flow_feature.ui.FlowUI
import com.ma.flow_feature.ui.StatusTaskUI
import com.ma.flow_feature.ui.SubtaskTypeUI
import com.ma.flow_feature.ui.SubtasksUI
import com.pa.aurum.activity.flow.FlowAction
import com.pa.aurum.activity.flow.FlowScreenEvents
import com.pa.aurum.activity.flow.FlowViewModel
import com.pa.aurum.activity.flow.ui.dialog.ComplaintDialog
import com.pa.aurum.activity.flow.ui.dialog.ReviewDialog
import com.pa.aurum.activity.flow.ui.dialog.RunDialog
import com.pa.aurum.activity.main.home.nav.rememberLifecycleEvent
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fixed 16 dp vertical gap, typed for use inside a LazyColumn item scope.
 */
internal val listItemSpacer: @Composable (LazyItemScope.() -> Unit) =  {
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
fun FlowRoute(
    viewModel: FlowViewModel = hiltViewModel(),
    onNotificationClick: () -> Unit,
    onOverlayClick: () -> Unit,
    onNetworkError: () -> Unit,
    onComplaint: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    val lifecycleEvent = rememberLifecycleEvent()

    // Keyed on the latest lifecycle event, so each transition runs this block once. ON_START
    // reports the screen as opened, and ON_RESUME passes the locale of the configuration read in
    // this composition. Other events are only logged.
    LaunchedEffect(lifecycleEvent) {
        Log.i("LifecycleListener", "FlowRoute ${lifecycleEvent.name}")
        when (lifecycleEvent) {
            Lifecycle.Event.ON_START -> {
                viewModel.didOpen()
            }

            Lifecycle.Event.ON_RESUME -> {
                viewModel.onResume(configuration.getLocale())
            }

            else -> {}
        }
    }

    val scaffoldState = rememberScaffoldState()
    // collectAsStateWithLifecycle collects screenState only while the lifecycle is at least
    // STARTED, its default.
    val viewState by viewModel.screenState.collectAsStateWithLifecycle()

    // Events start as None until the first emission, and an emitted value stays current until the
    // next one. So the branches below are re-entered on every recomposition and rely on
    // LaunchedEffect keys and remembered flags to act only once.
    val event by viewModel.screenEvents.collectAsStateWithLifecycle(FlowScreenEvents.None)

    // Keyed on a constant string, so each of these lambdas is built once and the same instance is
    // handed to children on every recomposition.
    val onAction: (FlowAction) -> Unit = remember("viewModel") { { action -> viewModel.action(action) } }
    val onStartTask: () -> Unit = remember("viewModel") { { viewModel.onStartTask() } }
    val onComplaintAction: () -> Unit = remember("viewModel") { { viewModel.action(FlowAction.NavToComplaint) } }

    // Each branch stays composed while its event is current; leaving a branch drops its remembered
    // state and cancels its effects.
    when (event) {
        FlowScreenEvents.ReviewPopup -> {
            // Closing goes through viewModel.dismissDialog() instead of a local flag, so this
            // dialog stays up until the view model emits a different event.
            Dialog(
                onDismissRequest = { viewModel.dismissDialog() },
                properties = DialogProperties(usePlatformDefaultWidth = false)
            ) {
                // Completing calls taskComplete before dismissDialog, so the task is reported done
                // before the event is cleared.
                ReviewDialog(
                    onCompleteRequest = {
                        viewModel.taskComplete()
                        viewModel.dismissDialog()
                    },
                    onDismissRequest = { viewModel.dismissDialog() },
                    modifier = Modifier.padding(
                        horizontal = 16.dp
                    )
                )
            }
        }

        FlowScreenEvents.ComplaintPopup -> {
            // Visibility is local: dismissing hides the dialog without telling the view model. The
            // flag resets to true only when this branch is composed anew, for example after a
            // different event has been current.
            var dialogVisible by remember { mutableStateOf(true) }
            if (dialogVisible)
                Dialog(
                    onDismissRequest = { dialogVisible = false },
                    properties = DialogProperties(usePlatformDefaultWidth = false)
                ) {
                    // Confirming calls onComplaintAction, which sends FlowAction.NavToComplaint to
                    // the view model instead of navigating from here.
                    ComplaintDialog(
                        onComplaintAction = onComplaintAction,
                        onDismissRequest = { dialogVisible = false },
                        modifier = Modifier.padding(
                            horizontal = 16.dp
                        )
                    )
                }
        }

        FlowScreenEvents.RunPopup -> {
            // Uses the same local visibility flag as the complaint dialog; RunDialog offers only
            // dismissal.
            var dialogVisible by remember { mutableStateOf(true) }
            if (dialogVisible)
                Dialog(
                    onDismissRequest = { dialogVisible = false },
                    properties = DialogProperties(usePlatformDefaultWidth = false)
                ) {
                    RunDialog(
                        onDismissRequest = { dialogVisible = false },
                        modifier = Modifier.padding(
                            horizontal = 16.dp
                        )
                    )
                }
        }

        is FlowScreenEvents.ErrorMessageEvent -> {
            // The snackbar runs in a scope tied to this branch, not to the effect. A new error
            // event restarts the effect without cancelling a snackbar already showing, while
            // leaving the branch cancels it.
            val coroutineScope = rememberCoroutineScope()
            // The cast is needed because event is a delegated property, which Kotlin cannot
            // smart-cast after the is check.
            val errorEvent = event as FlowScreenEvents.ErrorMessageEvent
            // Keyed on the event, so an equal event emitted again does not show the snackbar
            // twice, while a different message starts a new one.
            LaunchedEffect(event) {
                coroutineScope.launch {
                    scaffoldState.snackbarHostState.showSnackbar(errorEvent.message)
                }
            }
        }

        // Permission and navigation events call their callback once for each distinct event value;
        // what the callback does is up to the caller of FlowRoute.
        FlowScreenEvents.NotificationPermission -> {
            LaunchedEffect(event) {
                onNotificationClick.invoke()
            }
        }

        FlowScreenEvents.OverlayPermission -> {
            LaunchedEffect(event) {
                onOverlayClick.invoke()
            }
        }

        FlowScreenEvents.NetworkError -> {
            // A network error calls onNetworkError only while nothing has loaded yet; if data is
            // already on screen, the event is ignored and that data stays visible.
            if (viewState.data == null) {
                LaunchedEffect(event) {
                    onNetworkError.invoke()
                }
            }
        }

        is FlowScreenEvents.NavOnComplaint -> {
            LaunchedEffect(event) {
                onComplaint.invoke()
            }
        }

        else -> {}
    }

    // onMetricsEvent is a bound reference to the view model's method; the other callbacks are the
    // remembered lambdas above.
    FlowScreen(
        scaffoldState = scaffoldState,
        data = viewState.data,
        isStarted = viewState.isStarted,
        loading = viewState.isLoading,
        errorMessage = viewState.errorMessage,
        onAction = onAction,
        onStart = onStartTask,
        onComplaint = onComplaintAction,
        onMetricsEvent = viewModel::onMetricsEvent
    )
}

/**
 * Chooses content from data alone: non-null data shows the list, and null shows the shimmer
 * placeholder. loading separately adds a progress bar, drawn after the content in the same Box, so
 * it sits on top of either one. errorMessage goes into the list as an item, not into the snackbar.
 */
@Composable
fun FlowScreen(
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    data: FlowUI?,
    isStarted: Boolean,
    loading: Boolean,
    errorMessage: String?,
    onAction: (FlowAction) -> Unit,
    onStart: () -> Unit,
    onComplaint: () -> Unit,
    onMetricsEvent: (String, ImmutableMap<String, Any>?) -> Unit,
) {
    // The passed scaffoldState lets FlowRoute show snackbars here; the default covers callers,
    // such as the previews, that pass none.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        backgroundColor = Color.White,
    ) { paddingValues ->
        Box(Modifier.fillMaxSize().padding(paddingValues)) {
            if (data != null) {
                FlowDataScreen(
                    data = data,
                    isStarted = isStarted,
                    errorMessage = errorMessage,
                    onAction = onAction,
                    onStart = onStart,
                    onComplaint = onComplaint,
                    onMetricsEvent = onMetricsEvent
                )
            } else {
                FlowShimmerScreen()
            }
            if (loading) {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

/**
 * The item order is fixed: the header, then an error item when errorMessage is set, then either
 * the UNACTIVE extras (market and country) or, for any other status, the subtasks header and the
 * subtasks. The two groups never appear together, and the scroll offset below relies on that.
 */
@Composable
fun FlowDataScreen(
    data: FlowUI,
    isStarted: Boolean,
    errorMessage: String?,
    onAction: (FlowAction) -> Unit,
    onStart: () -> Unit,
    onComplaint: () -> Unit,
    onMetricsEvent: (String, ImmutableMap<String, Any>?) -> Unit
) {
    val listState = rememberLazyListState()
    // Scrolls to the first active subtask that has a running timer.
    LaunchedEffect("onStart") {
        // The effect key is a constant, so this runs once when the list first enters composition
        // and not again when data changes.
        delay(100)
        // indexOfFirst returns -1 when no subtask is active with a timer, and the range check then
        // skips the scroll.
        val index = data.subtasks.indexOfFirst { it.isActive() && it.timerTime != null }
        if (index >= 0 && index < data.subtasks.size)
            // Converts a subtask index to its list position: the header and the subtasks header
            // add 2, and an error item adds 1. For example, with an error shown and the second
            // subtask matched (index 1), the target is 1 + 2 + 1 = 4: header 0, error 1, subtasks
            // header 2, subtasks at 3 and 4.
            listState.animateScrollToItem(index + 2 + if (errorMessage != null) 1 else 0)
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(16.dp),
    ) {
        item {
            FlowHeader(
                data = data,
                isStarted = isStarted,
                onStart = onStart,
                onComplaint = onComplaint,
                onMetricsEvent = onMetricsEvent
            )
        }
        if (errorMessage != null) {
            item {
                FlowErrorItem(errorMessage)
            }
        }
        if (data.statusTask == StatusTaskUI.UNACTIVE) {
            // Markets other than Google Play get an extra item; the country item appears only when
            // countryCode is non-null.
            if (data.market != Market.GOOGLE_PLAY) {
                item {
                    FlowMarketItem(data)
                }
            }
            data.countryCode?.let {
                item {
                    FlowCountryItem(it)
                }
            }
        }

        // Subtasks are hidden while the task is UNACTIVE or the list is empty, so the subtasks
        // header never appears on its own.
        if (data.subtasks.isNotEmpty() && data.statusTask != StatusTaskUI.UNACTIVE) {
            item {
                FlowSubtasksHeader()
            }
            // index is the position within subtasks, not within the whole list; each item also
            // receives the full data.
            itemsIndexed(data.subtasks) { index, subtask ->
                FlowSubtaskItem(
                    subtask = subtask,
                    index = index,
                    onAction = onAction,
                    data = data
                )
            }
        }
    }
}


/**
 * Static placeholder shaped like FlowCard: a 200 dp rounded block holding a 64 dp icon square and
 * two bars standing in for the title (140 dp) and the coin count (40 dp). Each part is filled with
 * ShimmerBrush.
 */
@Composable
fun FlowShimmerScreen() {
    Box(Modifier.fillMaxSize().padding(16.dp)) {
        Box(
            modifier = Modifier.fillMaxWidth()
                .height(200.dp)
                .clip(RoundedCornerShape(25.dp))
                .background(ShimmerBrush())
                .padding(
                    16.dp
                )
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Box(
                    modifier = Modifier.size(
                        64.dp,
                    )
                        .clip(RoundedCornerShape(30))
                        .background(ShimmerBrush())
                )
                Spacer(modifier = Modifier.width(8.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Box(
                        modifier = Modifier.height(20.dp)
                            .width(140.dp)
                            .clip(RoundedCornerShape(30))
                            .background(ShimmerBrush())
                    )
                    Spacer(modifier = Modifier.height(4.dp))

                    Box(
                        modifier = Modifier.height(20.dp)
                            .width(40.dp)
                            .clip(RoundedCornerShape(30))
                            .background(ShimmerBrush())
                    )
                }


            }
        }

    }
}

/**
 * Shows loaded data with loading set, so the list and the progress bar on top of it render
 * together.
 */
@Preview
@Composable
private fun FlowScreenPreview() {
    FlowScreen(
        data = FlowUI(
            title = "some title",
            description = "some description APPGALLERY",
            subtasks = persistentListOf(
                SubtasksUI(
                    id = 0,
                    type = SubtaskTypeUI.OPEN_URL,
                    title = "open_url title",
                    deadlineTime = 1,
                    startTime = 1,
                    endTime = 0,
                    timerTime = null,
                    description = persistentListOf(
                        DescriptionUI(
                            type = "",
                            data = DataUI()
                        )
                    ),
                    data = DataUI(),
                )
            ),
            countryCode = "ru"
        ),
        isStarted = false,
        loading = true,
        errorMessage = null,
        onAction = {},
        onStart = {},
        onComplaint = {},
        onMetricsEvent = { _, _ -> }
    )
}

/**
 * Null data with loading set shows the shimmer placeholder under the progress bar.
 */
@Preview
@Composable
private fun FlowShimmerScreenPreview() {
    FlowScreen(
        data = null,
        isStarted = false,
        loading = true,
        errorMessage = null,
        onAction = {},
        onStart = {},
        onComplaint = {},
        onMetricsEvent = { _, _ -> }
    )
}
