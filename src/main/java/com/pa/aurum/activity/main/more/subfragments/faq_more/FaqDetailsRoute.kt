/*
 * Shows one FAQ entry as a scrolling white page with its title and body. The route tells
 * FaqDetailsViewModel that the screen opened, passing the device locale, then reads the entry
 * through getDetails and watches screenEvents, navigating up when the value becomes onBack.
 */
package com.pa.aurum.activity.main.more.subfragments.faq_more

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ma.common.core.ext.getLocale
import com.ma.common.core.models.faq.Faq
import com.pa.aurum.R

@Composable
fun FaqDetailsRoute(
    viewModel: FaqDetailsViewModel = hiltViewModel(),
    navigateUp: () -> Unit
) {
    val configuration = LocalConfiguration.current
    // A constant key makes this effect run once when the route enters composition, not on each
    // recomposition.
    LaunchedEffect("onStart") {
        viewModel.didOpen(configuration.getLocale())
    }
    val events by viewModel.screenEvents.collectAsStateWithLifecycle()
    // Keyed on the collected value, so navigateUp runs when events changes to onBack, not again
    // while the value merely stays the same across recompositions.
    LaunchedEffect(events) {
        if (events == FaqDetailsScreenEvents.onBack) navigateUp()
    }
    // getDetails is called again on every recomposition of the route; a null result shows an empty
    // title and body through orEmpty.
    FaqDetailsScreen(viewModel.getDetails())
}

@Composable
fun FaqDetailsScreen(faq: Faq?) {
    // background comes before verticalScroll, so the white fills the whole viewport, while the
    // padding after it moves with the scrolled content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        Text(text = faq?.title.orEmpty(), fontSize = 17.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(16.dp))
        Text(text = faq?.body.orEmpty(), color = colorResource(id = R.color.faqBodyTextColor))
    }
}

@Preview(showBackground = true)
@Composable
private fun FaqDetailsScreenPreview() {
    FaqDetailsScreen(Faq("title", "description"))
}
