/*
 * Suspends while the scaffold's snackbar shows an event's message; the event must be an
 * ErrorMessageEvent or the cast throws.
 */
package com.pa.aurum.activity.flow.ui

import androidx.compose.material.ScaffoldState
import com.pa.aurum.activity.flow.FlowScreenEvents

private suspend fun showErrorSnackbar(
    scaffoldState: ScaffoldState,
    events: FlowScreenEvents,
) = scaffoldState.snackbarHostState.showSnackbar(
    message = (events as FlowScreenEvents.ErrorMessageEvent).message
)
