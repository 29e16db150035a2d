/*
 * Shows the forced-update screen. AppVersionRoute passes the store navigation to AppVersionScreen,
 * which places an illustration, a title, a description and an update button in a white full-screen
 * column. The button is the screen's only action and calls navigateToStore. No state is kept here.
 */
package com.pa.aurum.activity.onboard.screens.appversion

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ma.common.FilledButtonColors
import com.pa.aurum.R

/**
 * Shown when the backend reports this version as no longer operable; the only way on is the
 * store page.
 */
@Composable
fun AppVersionRoute(navigateToStore: () -> Unit) {
    AppVersionScreen(onUpdate = navigateToStore)
}

@Composable
private fun AppVersionScreen(onUpdate: () -> Unit) {
    // Center arrangement stacks the children in the middle of the screen, and the 40dp vertical
    // padding keeps them away from the top and bottom edges on short displays.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(vertical = 40.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_app_version),
            contentDescription = ""
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The title is limited to 85% of the width and centred, so long translations wrap within
        // that band.
        Text(
            text = stringResource(id = R.string.app_version_title),
            modifier = Modifier.fillMaxWidth(0.85f),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The description is instead inset 40dp on each side, with the same centring.
        Text(
            text = stringResource(id = R.string.app_version_desription),
            modifier = Modifier.padding(horizontal = 40.dp),
            color = colorResource(id = R.color.faqBodyTextColor),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(32.dp))
        // FilledButtonColors supplies the button's colours. A click calls onUpdate, which the
        // route sets to navigateToStore.
        Button(onClick = onUpdate, colors = FilledButtonColors()) {
            Text(text = stringResource(id = R.string.app_version_btn))
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun AppVersionScreenPreview() {
    // The preview passes a no-op click handler.
    AppVersionScreen {}
}
