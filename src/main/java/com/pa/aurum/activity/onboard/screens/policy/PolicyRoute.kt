/*
 * Shows the onboarding policy screen as a scrolling column with the policy text and an accept
 * button. PolicyRoute gets its view model from Hilt and wraps the accept callback so that the
 * acceptance is saved first. PolicyScreen only lays out the UI and passes both callbacks on, so
 * the preview can call it with empty lambdas.
 */
package com.pa.aurum.activity.onboard.screens.policy

import android.text.method.LinkMovementMethod
import android.util.Log
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.ma.common.FilledButtonColors
import com.ma.common.spannable_text.getSpannable
import com.pa.aurum.R

@Composable
fun PolicyRoute(
    model: PolicyViewModel = hiltViewModel(),
    openFullPolicy: () -> Unit,
    onAccept: () -> Unit
) {
    // Runs on every composition of the route, so it can log more than once per visit.
    Log.w("Navigation", "fun PolicyRoute")
    // The acceptance is written to storage before the caller's onAccept runs.
    PolicyScreen(
        openFullPolicy = openFullPolicy,
        onAccept = {
            model.acceptPolicy()
            onAccept()
        },
    )
}

@Composable
private fun PolicyScreen(openFullPolicy: () -> Unit, onAccept: () -> Unit) {
    // SpaceBetween puts the text at the top and the button at the bottom when both items fit on
    // screen.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            val policyText = stringResource(id = R.string.policy_text)
            // A plain TextView keeps the link spans of the policy text clickable
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .padding(bottom = 50.dp)
                    .safeContentPadding(),
                factory = {
                    TextView(it).apply {
                        // openFullPolicy is the only callback in the array given to getSpannable,
                        // and the factory captures it when the view is created.
                        text = policyText.getSpannable(arrayOf(openFullPolicy))
                        setTextColor(
                            resources.getColor(
                                R.color.privacy_text
                            )
                        )
                        // TextView's textSize setter takes scaled pixels, so 16.sp.value gives
                        // 16sp.
                        textSize = 16.sp.value
                        // Without LinkMovementMethod, touches on clickable spans get no response.
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            )
        }
        item {
            Button(
                onClick = onAccept,
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .padding(bottom = 20.dp),
                colors = FilledButtonColors()
            ) {
                Text(text = stringResource(id = R.string.policy_accept_button))
            }
        }
    }
}

@Composable
@Preview
private fun PolicyScreenPreview() {
    PolicyScreen(openFullPolicy = {}, onAccept = {})
}
