/*
 * Draws the full-screen notice shown when camera access is denied: an illustration on top, and a
 * title, an explanation and a button below. The screen keeps no state. Tapping the button only
 * calls the caller's onOpenSettings, so the caller decides what opening settings means. JvmName
 * keeps the generated class name CamDeniedScreenKt.
 */
@file:JvmName("CamDeniedScreenKt")

package com.pa.aurum.activity.qr

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pa.aurum.R
import com.pa.aurum.compose.Primary

@Composable
fun CamDeniedScreen(
    onOpenSettings: () -> Unit
) {
    // This is a white full-screen column, and its two children split its height by weight.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A weight of 5 out of a total of 10 gives the image half the height. FillWidth scales it
        // to the column's width. The null contentDescription leaves it unread by accessibility
        // services.
        Image(
            painter = painterResource(R.drawable.img_camera_perm),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier
                .weight(5f)
                .fillMaxWidth()
        )
        // The other weight of 5 out of 10 is the lower half, where SpaceEvenly spreads the title,
        // description and button vertically.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(5f),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.cam_denied_title),
                modifier = Modifier.padding(horizontal = 20.dp),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
                color = Primary,

                )
            Text(
                text = stringResource(R.string.cam_denied_description),
                modifier = Modifier.padding(horizontal = 20.dp),
                textAlign = TextAlign.Center
            )
            // The button label is a literal string, while both texts above come from string
            // resources.
            Button(
                onClick = onOpenSettings
            ) {
                Text(text = "Open settings")
            }
        }
    }
}

/**
 * Renders the screen with a no-op callback, so tapping the button does nothing here.
 */
@Composable
private fun CamHostScreenPreview() {
    CamDeniedScreen(
        onOpenSettings = {}
    )
}
