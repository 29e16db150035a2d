/*
 * Activity that shows the onboarding screens by setting its Compose content to Onboard, passing
 * itself in.
 */
package com.pa.aurum.activity.onboard

import android.os.Bundle
import androidx.activity.compose.setContent
import com.pa.aurum.activity.onboard.nav.Onboard
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OnboardActivity @Inject constructor() : Hilt_OnboardActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injection happens inside super.onCreate, so this must run before setContent.
        super.onCreate(savedInstanceState)

        setContent {
            Onboard(this)
        }
    }
}
