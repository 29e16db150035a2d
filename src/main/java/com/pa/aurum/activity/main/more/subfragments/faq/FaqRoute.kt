/*
 * Shows a list of FAQ entries and sends taps back to the view model. FaqRoute asks the view model
 * to load entries for the device locale once. It then collects screen state and one-off events,
 * turning them into the navigation callbacks it receives. FaqScreen picks between the list, a
 * full-screen spinner or nothing, based on the loading flag and the data. Each tapped row reaches
 * viewModel.goToDetails, and the route's own goToDetails callback runs only when a
 * NavigateToDetails event arrives.
 */
package com.pa.aurum.activity.main.more.subfragments.faq

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ma.common.core.ext.getLocale
import com.ma.common.core.models.faq.Faq
import com.pa.aurum.R

@Composable
fun FaqRoute(
    viewModel: FaqViewModel = hiltViewModel(),
    unauthorized: () -> Unit,
    serverError: () -> Unit,
    networkError: () -> Unit,
    goToDetails: () -> Unit
) {
    val configuration = LocalConfiguration.current
    // The key is a constant, so the load starts once when the route enters composition and is not
    // repeated on recomposition. The locale is read from the configuration at that moment.
    LaunchedEffect("onStart") {
        viewModel.didOpen(configuration.getLocale())
    }
    val state by viewModel.screenState.collectAsStateWithLifecycle()
    // Starts as null, so the effect below matches no event until the view model emits one.
    val events by viewModel.screenEvents.collectAsStateWithLifecycle(null)
    // Runs again each time a different event value arrives.
    LaunchedEffect(events) {
        when (events) {
            // Reports a network error only when no data is loaded yet. If earlier entries exist,
            // the Elvis operator returns them unused and the list stays on screen.
            FaqScreenEvents.NetworkError -> state.data ?: networkError()
            FaqScreenEvents.NavigateToDetails -> goToDetails.invoke()
            else -> {}
        }
    }
    // Checked on every composition while a flag is set, and unauthorized takes priority over
    // server error. The screen below is still composed in either case.
    if (state.isUnauthorized) unauthorized() else if (state.isServerError) serverError()
    FaqScreen(state.isLoading, state.data, viewModel::goToDetails)
}

@Composable
fun FaqScreenLoading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

@Composable
fun FaqScreen(
    isLoading: Boolean,
    data: List<Faq>?,
    goToDetails: (Faq) -> Unit
) {
    // Non-empty data wins over loading. Null or empty data with isLoading true shows the spinner,
    // as in the First Loading preview. Null or empty data with isLoading false shows nothing.
    when {
        !data.isNullOrEmpty() -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                LazyColumn(
                    modifier = Modifier
                        .background(Color.White)
                        .fillMaxSize(),
                    contentPadding = PaddingValues(16.dp, 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(data) { item ->
                        FaqScreenItem(item = item, goToDetails = goToDetails)
                    }
                }
                // Drawn over the top of the list in the same Box, so a refresh shows a thin bar
                // without hiding existing entries.
                if (isLoading) {
                    LinearProgressIndicator(
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
        isLoading -> FaqScreenLoading()
    }
}

@Composable
fun FaqScreenItem(
    modifier: Modifier = Modifier,
    item: Faq,
    goToDetails: (Faq) -> Unit
) {
    // Modifier order matters here. The shadow comes before the clip so it is not cut off. The clip
    // comes before clickable so the ripple stays inside the rounded corners. Padding comes last so
    // the whole card, padding included, takes taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .shadow(8.dp, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true)
            ) {
                goToDetails(item)
            }
            .background(colorResource(R.color.white))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With weights 10 and 1, the title gets 10/11 of the row width left after padding and the
        // arrow gets 1/11.
        Text(
            text = item.title,
            fontSize = 17.sp,
            modifier = Modifier.weight(10f),
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_next),
            contentDescription = null,
            modifier = Modifier.weight(1f)
        )
    }
}

@Preview(name = "Item", showBackground = true)
@Composable
private fun FaqScreenItemPreview() {
    // The trailing empty lambda fills goToDetails.
    FaqScreenItem(item = Faq("title", "description")) {}
}

@Preview(name = "Content Only", showBackground = true)
@Composable
private fun FaqScreenContentPreview() {
    FaqScreen(
        false,
        listOf(
            Faq("title", "description"),
            Faq("title", "description"),
            Faq("title", "description"),
            Faq("title", "description"),
            Faq("title", "description"),
            Faq("title", "description"),
        ),
        goToDetails = {},
    )
}

/**
 * Shows the list with the linear progress bar over it, the state seen while data refreshes.
 */
@Preview(name = "Content And Loading", showBackground = true)
@Composable
private fun FaqScreenContentAndLoadingPreview() {
    FaqScreen(
        true,
        listOf(
            Faq("title", "description"),
            Faq("title", "description"),
            Faq("title", "description"),
            Faq("title", "description"),
            Faq("title", "description"),
            Faq("title", "description"),
        ),
        goToDetails = {},
    )
}

@Preview(name = "First Loading", showBackground = true)
@Composable
private fun FaqScreenFirstLoadingPreview() {
    // An empty list with isLoading true falls through to the full-screen spinner branch.
    FaqScreen(true, listOf(), goToDetails = {})
}
