/*
 * Renders the referral rewards screen. AwardsRoute starts loading once, then watches the view
 * model's state and one-off events. From these it either passes unauthorized, server or network
 * failures to the caller's callbacks, draws a shimmer placeholder, or shows the loaded Referer.
 * AwardsScreen puts AwardsScreenContent in a single-item LazyColumn so the content can scroll, and
 * AwardsItem draws one amount card with a coin icon. Loaded data wins over the other states: it
 * stays on screen during a reload, and a network error is reported only when nothing has been
 * loaded yet.
 */
package com.pa.aurum.activity.main.more.subfragments.awards_for_friends

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ma.common.ShimmerBrush
import com.ma.common.core.models.refferer.Referer
import com.pa.aurum.R

@Composable
fun AwardsRoute(
    viewModel: AwardsViewModel = hiltViewModel(),
    networkError: () -> Unit,
    serverError: () -> Unit,
    unauthorized: () -> Unit,
) {
    // The constant key makes this effect run once when the route enters composition, not on each
    // recomposition; loadAwardsInfo is started before didOpen.
    LaunchedEffect("onStart") {
        viewModel.loadAwardsInfo()
        viewModel.didOpen()
    }
    val context = LocalContext.current
    val state = viewModel.screenState.collectAsStateWithLifecycle()
    // Starts as null until the event flow emits, so no event can match NetworkError before the
    // first emission.
    val events = viewModel.screenEvents.collectAsStateWithLifecycle(null)
    // For example, a NetworkError event that arrives after data was loaded leaves this false, so
    // the screen keeps showing the existing data and networkError is not called.
    val isNetworkError = events.value == AwardsScreenEvents.NetworkError && state.value.data == null
    // Keyed on the boolean, so the callback fires once each time the condition turns true rather
    // than on every recomposition.
    LaunchedEffect(isNetworkError) {
        if (isNetworkError) {
            networkError()
        }
    }
    when {
        // The when takes the first flag that holds, so unauthorized is checked before loading, and
        // loading before server error; these two callbacks are called directly during composition,
        // not inside an effect.
        state.value.isUnauthorized -> unauthorized()
        state.value.isLoading -> {
            // The shimmer appears only while nothing has loaded; during a reload with existing
            // data this branch draws nothing and the data below stays visible.
            if (state.value.data == null) {
                AwardsScreenLoading(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .padding(vertical = 4.dp)
                )
            }
        }
        state.value.isServerError -> serverError()
    }
    // This sits outside the when, so loaded data is drawn whichever flag above matched.
    state.value.data?.let {
        AwardsScreen(
            modifier = Modifier
                .background(Color.White)
                .padding(horizontal = 12.dp)
                .padding(vertical = 4.dp),
            data = it,
            copyRefererAction = { viewModel.copyText(context, it) },
            shareRefererAction = { viewModel.shareRefCode(context, it) }
        )
    }
}

@Composable
fun AwardsScreenLoading(
    modifier: Modifier = Modifier
) {
    // All four placeholder blocks share this one brush.
    val brush = ShimmerBrush()
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Two rows of two equal-weight, 80dp-tall rounded blocks form a 2×2 grid of placeholder
        // cards.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(
                modifier = Modifier
                    .padding(4.dp)
                    .weight(1f)
                    .height(80.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush)
            )
            Spacer(
                modifier = Modifier
                    .padding(4.dp)
                    .weight(1f)
                    .height(80.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush)
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(
                modifier = Modifier
                    .padding(4.dp)
                    .weight(1f)
                    .height(80.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush)
            )
            Spacer(
                modifier = Modifier
                    .padding(4.dp)
                    .weight(1f)
                    .height(80.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brush)
            )
        }
    }
}

@Composable
fun AwardsScreen(
    modifier: Modifier = Modifier,
    data: Referer,
    copyRefererAction: (String) -> Unit = {},
    shareRefererAction: (String) -> Unit = {}
) {
    // The caller's modifier goes to the content, not to the LazyColumn, which always fills the
    // available space; the single item lets tall content scroll.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            AwardsScreenContent(
                modifier = modifier,
                referer = data,
                shareRefererAction = shareRefererAction,
                copyRefererAction = copyRefererAction
            )
        }
    }
}

@Composable
fun AwardsItem(modifier: Modifier = Modifier, label: String, count: String) {
    // The 4dp padding is added after the caller's modifier, so it spaces the card inside whatever
    // size or weight the caller sets.
    Card(
        modifier = modifier.padding(4.dp),
        shape = RoundedCornerShape(10.dp)
    ) {
        Column(
            modifier = Modifier.padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.wrapContentWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = count,
                    fontSize = 34.sp,
                    fontWeight = FontWeight.Bold
                )
                // contentDescription is null, so accessibility services treat the coin as
                // decorative.
                Image(
                    painter = painterResource(id = R.drawable.ic_coin_big),
                    contentDescription = null,
                    modifier = Modifier.padding(8.dp)
                )
            }
            Text(
                text = label,
                textAlign = TextAlign.Center
            )
        }
    }
}

//region Preview
@Composable
@Preview(showBackground = true)
private fun AwardsItemPreview() {
    AwardsItem(label = "Доход за сегодня", count = "123")
}

@Composable
@Preview(showSystemUi = true)
private fun AwardsScreenLoadingPreview() {
    AwardsScreenLoading(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .padding(vertical = 4.dp)
    )
}

@Composable
@Preview(showSystemUi = true)
private fun AwardsScreenPreview() {
    AwardsScreen(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .padding(vertical = 4.dp),
        data = Referer("123", "234", "123", "234", "TESt"),
    )
}
//endregion
