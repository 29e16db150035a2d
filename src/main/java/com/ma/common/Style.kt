/*
 * Shared composable style helpers that build button colours and a splash gradient from colour
 * resources. They are composable because colorResource can only be read during composition.
 */
package com.ma.common

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.ma.common.custom_views.R

/**
 * Enabled buttons use the enabled resource background with white content. Disabled buttons get
 * only a background from the disabled resource.
 */
@Composable
fun FilledButtonColors(): ButtonColors = ButtonDefaults.buttonColors(
    backgroundColor = colorResource(id = R.color.enabledSubtaskButton),
    contentColor = Color.White,
    disabledBackgroundColor = colorResource(id = R.color.disabledSubtaskButton)
)

/**
 * Makes a top-to-bottom gradient from the splash start colour to the splash end colour.
 */
@Composable
fun SplashGradient(): Brush {
    return Brush.verticalGradient(
        listOf(
            colorResource(R.color.splash_start),
            colorResource(R.color.splash_end)
        )
    )
}
