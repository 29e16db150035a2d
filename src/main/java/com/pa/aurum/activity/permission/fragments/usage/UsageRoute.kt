/*
 * Shows a full-screen prompt asking the user to grant usage access, and leaves it once that access
 * is granted. UsageRoute owns the behaviour: it re-checks TaskHelper.usagePermissionGranted on
 * every resume and on back presses, and calls navUp when the check passes. UsageScreen only lays
 * out the image, texts and button. The button's callback is supplied by the caller.
 */
package com.pa.aurum.activity.permission.fragments.usage

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import com.pa.aurum.activity.flow.TaskHelper
import com.pa.aurum.activity.main.home.nav.rememberLifecycleEvent

@Composable
fun UsageRoute(onSettings: () -> Unit, navUp: () -> Unit) {
    val lifecycleEvent = rememberLifecycleEvent()
    val context = LocalContext.current
    // The effect restarts each time the remembered lifecycle event changes, and only ON_RESUME
    // acts. So coming back to this screen from elsewhere with the permission now granted pops it,
    // and every other event is ignored.
    LaunchedEffect(key1 = lifecycleEvent) {
        Log.i("LifecycleListener", lifecycleEvent.name)
        when (lifecycleEvent) {
            Lifecycle.Event.ON_RESUME -> {
                if (TaskHelper.usagePermissionGranted(context)) {
                    navUp.invoke()
                }
            }

            else -> {}
        }
    }
    var isEnabled = true
    // Back presses are intercepted here; without the permission the press does nothing, so the
    // user cannot leave this screen by going back until access is granted.
    BackHandler(isEnabled) {
        Log.e("BackHandler", "handle")
        if (TaskHelper.usagePermissionGranted(context)) {
            isEnabled = false
            navUp.invoke()
        }
    }

    // onSettings goes straight to the button, so opening the settings screen is left entirely to
    // the caller.
    UsageScreen(onSettings = onSettings)
}

@Composable
private fun UsageScreen(onSettings: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.img_permission),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        // SpaceBetween spreads the title, description, spacer and button over the height left
        // below the image, so the button sits 40dp above the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 20.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.permission_usage_title),
                modifier = Modifier.fillMaxWidth(0.85f),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(id = R.string.permission_usage_description),
                modifier = Modifier
                    .padding(horizontal = 40.dp),
                color = colorResource(id = R.color.faqBodyTextColor),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
            // This 1dp spacer adds a fourth child, so SpaceBetween puts an extra equal gap between
            // the description and the button.
            Spacer(modifier = Modifier.height(1.dp))
            Button(onClick = onSettings) {
                Text(text = stringResource(id = R.string.permission_btn))
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun UsageScreenPreview() {
    // The preview passes an empty click handler, since no navigation exists here.
    UsageScreen {}
}
