/*
 * Wraps the material TopAppBar for the main screen: a bold single-line title that ends in an
 * ellipsis when too long, a flat white bar with zero elevation, and caller-supplied actions. The
 * test tag lets UI tests find the bar.
 */
package com.pa.aurum.activity.main.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * The app bar of the main screen. The back arrow shows only when navigateUp is given.
 */
@Composable
fun ToolBar(
    title: String,
    navigateUp: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = ComposableSingletonsToolBarKt.lambda2
) {
    TopAppBar(
        title = {
            Text(
                text = title,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        },
        modifier = Modifier.testTag("ToolBar"),
        navigationIcon = navigateUp?.let { onClick ->
            {
                // The click calls navigateUp directly. When navigateUp is null, let yields null
                // and TopAppBar shows no navigation icon.
                IconButton(onClick = onClick, content = ComposableSingletonsToolBarKt.lambda1)
            }
        },
        actions = actions,
        backgroundColor = Color.White,
        elevation = 0.dp
    )
}
