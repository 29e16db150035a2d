package com.pa.aurum.activity.main.profile.ui.stuff

import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview on a white background, used by the profile's small composables.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
annotation class PaPreviews
