/*
 * Shows a complaint form and connects it to ComplaintViewModel. ComplaintRoute reads the view
 * model's screen state and its one-off events in a lifecycle-aware way. It passes each state field
 * and each user callback into the stateless ComplaintScreen, calls onResume whenever the screen
 * resumes, and shows a success dialog on top when a Success event arrives. ComplaintScreen places
 * an info card, a reason picker and a message field in a scrolling list, with a send button or a
 * progress indicator fixed at the bottom. The preview draws the loading state with no reasons.
 */
package com.pa.aurum.activity.flow.complaint.ui

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.ma.common.core.models.complaint.ReasonComplaint
import com.ma.flow_feature.ui.FlowUI
import com.pa.aurum.R
import com.pa.aurum.activity.flow.complaint.ComplaintScreenEvent
import com.pa.aurum.activity.flow.complaint.ComplaintViewModel
import com.pa.aurum.activity.main.home.nav.rememberLifecycleEvent

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun ComplaintRoute(
    model: ComplaintViewModel = hiltViewModel(),
    navigateUp: () -> Unit
) {
    // Each new state from screenState recomposes the route; collectAsStateWithLifecycle pauses
    // collection while the lifecycle is below STARTED.
    val stateModel by model.screenState.collectAsStateWithLifecycle()
    // screenEvent needs an explicit initial value, so the route reads it as None until the first
    // emission and draws no dialog.
    val event by model.screenEvent.collectAsStateWithLifecycle(ComplaintScreenEvent.None)

    val lifecycleEvent = rememberLifecycleEvent()
    // The effect restarts whenever the observed lifecycle event value changes, so each change to
    // ON_RESUME triggers exactly one onResume call.
    LaunchedEffect(lifecycleEvent) {
        Log.i("LifecycleListener", "ComplaintRoute ${lifecycleEvent.name}")
        // Every Lifecycle.Event is listed so the when stays exhaustive; only ON_RESUME does any
        // work.
        when (lifecycleEvent) {
            Lifecycle.Event.ON_CREATE -> Unit
            Lifecycle.Event.ON_START -> Unit
            Lifecycle.Event.ON_RESUME -> model.onResume()
            Lifecycle.Event.ON_PAUSE -> Unit
            Lifecycle.Event.ON_STOP -> Unit
            Lifecycle.Event.ON_DESTROY -> Unit
            Lifecycle.Event.ON_ANY -> Unit
        }
    }

    // The event value is held as state, so after a Success arrives the dialog stays in the
    // composition on every recomposition until the event changes.
    when (event) {
        is ComplaintScreenEvent.Success -> {
            // Dismissing the dialog, for example by tapping outside it, leaves the screen through
            // navigateUp, the same action the dialog itself receives.
            Dialog(
                onDismissRequest = { navigateUp() },
                properties = DialogProperties(
                    usePlatformDefaultWidth = false
                )
            ) {
                ComplaintSuccessDialog(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    navigateUp = navigateUp
                )
            }
        }

        is ComplaintScreenEvent.Failure -> Unit
        else -> Unit
    }

    // The form is drawn whether or not an event is pending, so the success dialog appears over a
    // filled-in form.
    ComplaintScreen(
        data = stateModel.data,
        messageText = stateModel.message,
        reasonsList = stateModel.reasons,
        selectedReason = stateModel.selectedReason,
        isEnabledBtn = stateModel.isEnabled,
        isLoading = stateModel.isLoading,
        isExpanded = stateModel.isExpanded,
        onTextChanged = model::onTextChanged,
        onSend = model::sendComplaint,
        onExpand = model::onExpand,
        onSelect = model::onSelect
    )
}

/**
 * Holds no state and only draws its parameters; the default values let a preview leave out the
 * state flags and callbacks.
 */
@Composable
fun ComplaintScreen(
    data: FlowUI,
    messageText: String,
    reasonsList: ImmutableList<ReasonComplaint>,
    selectedReason: ReasonComplaint,
    isEnabledBtn: Boolean = false,
    isLoading: Boolean = false,
    isExpanded: Boolean = false,
    onTextChanged: (String) -> Unit = {},
    onSend: () -> Unit = {},
    onExpand: (Boolean) -> Unit = {},
    onSelect: (ReasonComplaint) -> Unit = {},
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Surface {
            // The 56dp bottom padding lets the last item scroll up almost clear of the 60dp button
            // bar that overlaps the bottom of the list.
            LazyColumn(
                Modifier
                    .fillMaxSize(),
                contentPadding = PaddingValues(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 56.dp,
                ),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                item {
                    ComplaintInfoCard(data)
                }

                item {
                    ComplaintReason(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        isExpanded = isExpanded,
                        reasons = reasonsList,
                        selectedReason = selectedReason,
                        onSelect = onSelect,
                        onExpand = onExpand
                    )
                }

                item {
                    ComplaintMessage(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        messageText = messageText,
                        onTextChanged = onTextChanged
                    )
                }
            }
        }

        // This box is declared after the Surface inside the outer Box, so it is drawn on top of
        // the list and pinned to the bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.Center
        ) {
            // While a send is in progress the button is replaced by a spinner, so the user cannot
            // send again until isLoading turns false.
            if (isLoading) {
                CircularProgressIndicator()
            } else {
                Button(
                    onClick = onSend,
                    enabled = isEnabledBtn
                ) {
                    Text(text = stringResource(R.string.send_complain_btn))
                }
            }
        }
    }
}

@Composable
@Preview(
    device = Devices.PIXEL_XL,
    showBackground = true,
    backgroundColor = 0x00FFFFFF
)
/**
 * Draws the screen with an empty reason list and a selected reason named by the drop hint string;
 * isLoading is true, so the spinner appears where the button would be.
 */
private fun ComplaintRoutePreview() {
    ComplaintScreen(
        data = FlowUI(
            title = "some title",
            description = "some descriprion",
        ),
        messageText = "",
        reasonsList = persistentListOf(),
        selectedReason = ReasonComplaint(
            id = -100,
            name = stringResource(
                R.string.reason_drop_hint_complaint
            )
        ),
        isLoading = true,
        isExpanded = false
    )
}
