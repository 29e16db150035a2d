/*
 * Shows a screen asking for permission to draw over other apps, and leaves it once that permission
 * is held. OverlayRoute checks the permission each time the screen resumes and calls navUp when it
 * is granted. OverlayScreen only draws the image, texts and button, and passes button taps to
 * onSettings. The preview renders it with a callback that does nothing.
 */
package com.pa.aurum.activity.permission.fragments.overlay

import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import com.pa.aurum.R
import com.pa.aurum.activity.main.home.nav.rememberLifecycleEvent

/**
 * Keeps the permission check out of OverlayScreen, which needs only the settings callback and
 * holds no state of its own.
 */
@Composable
fun OverlayRoute(
    onSettings: () -> Unit,
    navUp: () -> Unit
) {
    val lifecycleEvent = rememberLifecycleEvent()
    val context = LocalContext.current

    // Keyed on the event, so the block runs again each time the lifecycle event changes. Events
    // other than ON_RESUME are logged and then ignored.
    LaunchedEffect(key1 = lifecycleEvent) {
        Log.i("LifecycleListener", lifecycleEvent.name)
        when (lifecycleEvent) {
            Lifecycle.Event.ON_RESUME -> {
                // Below API 23 this check is skipped, so navUp is never called from here on those
                // versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Checking on each resume catches a permission granted while the screen was in
                    // the background, for example after the onSettings flow. If it is still
                    // denied, the screen stays open.
                    if (Settings.canDrawOverlays(context)) {
                        navUp()
                    }
                }
            }

            else -> {
            }
        }
    }
    OverlayScreen(
        onSettings = onSettings
    )
}


@Composable
private fun OverlayScreen(
    onSettings: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Image(
            painter = painterResource(R.drawable.img_permission), contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )



        // Under SpaceBetween the first child sits at the top of the remaining height, the last at
        // the bottom, and the free space is shared evenly between them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 20.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.permission_floating_icon_title),
                modifier = Modifier.padding(horizontal = 40.dp),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            Text(
                text = stringResource(id = R.string.permission_floating_icon_desription),
                modifier = Modifier.fillMaxWidth(0.85f),
                color = colorResource(id = R.color.faqBodyTextColor),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )

            // The spacer is an extra child for SpaceBetween, so it splits the space between the
            // description and the button into two gaps.
            Spacer(modifier = Modifier.height(1.dp))

            Button(
                onClick = onSettings
            ) {
                Text(text = stringResource(id = R.string.permission_btn))
            }
        }


    }
}

/**
 * Shows how the layout looks with a click handler that does nothing.
 */
@Preview(showBackground = true)
@Composable
private fun OverlayScreenPreview() {
    OverlayScreen(onSettings = {})
}
