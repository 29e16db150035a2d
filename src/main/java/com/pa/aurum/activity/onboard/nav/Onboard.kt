/*
 * Wraps the onboarding navigation graph in a Scaffold, sizing it to fill the screen, and passes
 * the activity through to OnboardNavGraph.
 */
package com.pa.aurum.activity.onboard.nav

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pa.aurum.activity.onboard.OnboardActivity

@Composable
fun Onboard(onboardActivity: OnboardActivity) {

    // Applying innerPadding keeps the graph clear of any bars the Scaffold adds; none are set
    // here.
    Scaffold(
        content = { innerPadding ->
            OnboardNavGraph(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                activity = onboardActivity
            )
        }
    )
}
