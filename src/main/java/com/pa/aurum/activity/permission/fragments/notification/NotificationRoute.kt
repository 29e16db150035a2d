/*
 * Shows a full-screen prompt for the notification-posting permission and returns the user to the
 * previous screen once they decide. NotificationRoute ties an Accompanist permission state to
 * NotificationScreen. The Settings button starts the system request, whose result callback
 * navigates up on grant, or records a skip for the reason through the view model and then
 * navigates up on denial. The Skip button takes the same record-then-navigate path without asking
 * the system at all. NotificationScreen holds no state beyond remembered values, so the previews
 * can drive it with empty callbacks.
 */
package com.pa.aurum.activity.permission.fragments.notification

import android.Manifest
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.ma.common.spannable_text.getSpannable
import com.pa.aurum.R
import com.pa.aurum.compose.Primary

@ExperimentalPermissionsApi
@Composable
fun NotificationRoute(
    reason : NotificationPermissionReason,
    navUp : () -> Unit,
    model : NotificationViewModel = hiltViewModel(),
) {
    // The result callback runs only after the system dialog closes, so navigation waits for the
    // user's answer.
    val state = rememberPermissionState(
        permission = Manifest.permission.POST_NOTIFICATIONS,
        onPermissionResult = { isGranted ->
            if (isGranted)
                navUp()
            else {
                // A denial is stored the same way as pressing Skip, so both paths leave the same
                // record for this reason.
                model.saveSkip(reason)
                navUp()
            }
        }
    )
    // Keyed on state, so NotificationScreen keeps getting the same function reference across
    // recompositions until the permission state object changes.
    val launch = remember(state) { state::launchPermissionRequest }
    // The trailing lambda is onSkip; it mirrors the denial branch above.
    NotificationScreen(reason, launch) {
        model.saveSkip(reason)
        navUp()
    }
}


@Composable
private fun NotificationScreen(reason : NotificationPermissionReason, onSettings : () -> Unit, onSkip : () -> Unit) {
    // The when has no else branch, so it must cover every NotificationPermissionReason value, and
    // any new value needs a string here.
    val description = remember {
        when(reason) {
            NotificationPermissionReason.Task -> R.string.permission_notification_description_task
            NotificationPermissionReason.Support -> R.string.permission_notification_description_support
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.img_notification_permission),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 20.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.permission_notification_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp),
                color = Primary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // A classic TextView is embedded so the spannable description can carry clickable
            // links, which the Compose Text used here does not handle.
            AndroidView(
                factory = remember(description) {
                    { context ->
                        TextView(context).apply {
                            val txt = context.getString(description)
                            // The resolved string goes through getSpannable with no extra
                            // arguments before it becomes the view's text.
                            text = txt.getSpannable(emptyArray())
                            // 16.sp.value is 16f, and the TextView textSize setter reads a plain
                            // float as sp, so this matches the 16 sp scale of the Compose text.
                            textSize = 16.sp.value
                            // Without this movement method, link spans in the text would show but
                            // not respond to taps.
                            movementMethod = LinkMovementMethod.getInstance()
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(.85f)
            )

            // Under SpaceBetween this spacer counts as one more child, so it takes a share of the
            // spacing between the description and the buttons.
            Spacer(modifier = Modifier.height(1.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                OutlinedButton(onClick = onSkip) {
                    Text("Skip")
                }
                // onSettings is the permission launcher from NotificationRoute, so this opens the
                // system dialog rather than the app settings.
                Button(onClick = onSettings) {
                    Text("Settings")
                }
            }
        }
    }
}


@ExperimentalPermissionsApi
@Composable
@Preview
private fun TaskNotificationScreenPreview() {
    // The preview passes no-op callbacks, so its buttons do nothing.
    NotificationScreen(NotificationPermissionReason.Task, {}, {})
}

@ExperimentalPermissionsApi
@Composable
@Preview
private fun SupportNotificationScreenPreview() {
    NotificationScreen(NotificationPermissionReason.Support, {}, {})
}
