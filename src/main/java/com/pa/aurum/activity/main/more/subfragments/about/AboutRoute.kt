/*
 * Renders an About screen. AboutRoute gets a view model, which Hilt supplies by default, and calls
 * its didOpen when the lifecycle reports ON_START. It then passes the view model's version string
 * and the policy callback to the stateless AboutScreen. AboutScreen shows a scrollable white
 * column with the launcher icon, a version line, a title, a description and a centered policy
 * button. Its text comes from small composable resource helpers, and the icon comes from AppIcon.
 */
package com.pa.aurum.activity.main.more.subfragments.about

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.pa.aurum.R
import com.pa.aurum.activity.main.home.nav.rememberLifecycleEvent

@Composable
fun AboutRoute(
    model: AboutViewModel = hiltViewModel(),
    openPolicy: () -> Unit
) {
    val lifecycleEvent = rememberLifecycleEvent()

    // The effect is keyed on the value rememberLifecycleEvent returns, so it relaunches whenever
    // that value changes, and only an ON_START value calls didOpen.
    LaunchedEffect(lifecycleEvent) {
        if (lifecycleEvent == Lifecycle.Event.ON_START) {
            model.didOpen()
        }
    }

    val context = LocalContext.current

    // The version is read from the view model with the current context on every recomposition of
    // AboutRoute.
    AboutScreen(
        model.getAppVersion(context),
        openPolicy
    )
}

@Composable
fun AboutScreen(
    appVersion: String,
    openPolicy: () -> Unit
) {
    val state = rememberScrollState()

    // Padding comes before verticalScroll, so the 16.dp horizontal inset sits outside the
    // scrolling content and stays put while the column scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 16.dp)
            .verticalScroll(state),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(32.dp))

        // RoundedCornerShape(30) means 30 percent of the shorter side, so a 100-pixel-wide icon
        // gets 30-pixel corner radii.
        AppIcon(Modifier.align(Alignment.CenterHorizontally).clip(RoundedCornerShape(30)))

        Spacer(Modifier.height(14.dp))

        Text(
            text = getAppVersion(appVersion),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = colorResource(id = R.color.faqBodyTextColor)
        )

        Spacer(Modifier.height(24.dp))

        Text(text = getAboutTitle(), fontWeight = FontWeight.Bold)

        Spacer(Modifier.height(24.dp))

        Text(text = getAboutDescription(), color = colorResource(id = R.color.faqBodyTextColor))

        Spacer(Modifier.height(48.dp))

        TextButton(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            onClick = openPolicy
        ) { Text(getPolicyLabel()) }
    }
}

// Draws the launcher drawable into a bitmap so it can be shown as an image.
@Composable
private fun AppIcon(modifier: Modifier = Modifier) {
    val drawable: Drawable? =
        ResourcesCompat.getDrawable(
            LocalContext.current.resources,
            R.mipmap.ic_launcher,
            LocalContext.current.theme
        )

    // If the launcher drawable cannot be loaded, no image is emitted, but the spacers around it
    // still take their space.
    if (drawable != null) {
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        // A drawable's bounds start empty, so without this call nothing would be drawn; these
        // bounds make it fill the bitmap sized from its intrinsic dimensions.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        Image(bitmap = bitmap.asImageBitmap(), contentDescription = null, modifier = modifier)
    }
}

@Composable fun getPolicyLabel(): String = stringResource(id = R.string.policy)
@Composable fun getAboutTitle(): String = stringResource(id = R.string.about_title)
@Composable fun getAboutDescription(): String = stringResource(id = R.string.about_description)
/**
 * The localized version label and the passed string are joined with one space, so "2.0.0-x" is
 * shown after the label text.
 */
@Composable fun getAppVersion(appVersion: String): String = "${stringResource(id = R.string.version)} $appVersion"

@Preview
@Composable
private fun AboutScreenPreview() {
    // The preview uses a fixed version and a no-op callback, so it needs no view model.
    AboutScreen("2.0.0-x") {}
}
