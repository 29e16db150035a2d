/*
 * Holds the building blocks of the onboarding pager. monitorPageChange reports page changes,
 * onNextClick moves to the next page or starts sign-in, OnboardPagerContent draws one page from
 * its OnboardModel, and OnboardButtonContent picks the button label. The page helpers share one
 * PagerState. The two semantics helpers attach test tags so UI tests can find the spinner and the
 * button.
 */
package com.pa.aurum.activity.onboard.screens.onboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.ma.common.SplashGradient
import com.pa.aurum.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reports the current page once at the start and again on every page change.
 */
suspend fun monitorPageChange(pagerState: PagerState, onPageChanged: (Int) -> Unit) {
    // snapshotFlow re-reads currentPage after each snapshot change and emits only when the value
    // differs, so a swipe that stays on the same page sends nothing. collect suspends until the
    // caller's coroutine is cancelled.
    snapshotFlow { pagerState.currentPage }.collect { onPageChanged(it) }
}

/**
 * Moves to the next page, or on the last page starts sign-in.
 */
fun onNextClick(pagerState: PagerState, scope: CoroutineScope, onSignIn: () -> Unit) {
    // The end is decided by position, not by is_last. With 3 pages, page 1 scrolls to page 2; on
    // page 2 the check 3 < 3 fails and onSignIn runs.
    if (pagerState.currentPage + 1 < pagerState.pageCount) {
        scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
    } else {
        onSignIn()
    }
}

@Composable
fun OnboardPagerContent(onboarding: List<OnboardModel>, page: Int) {
    // page must be a valid index into onboarding, or this throws IndexOutOfBoundsException.
    val data = onboarding[page]
    // The composition loads asynchronously and is null until it is ready, so the animation area
    // stays empty for the first frames.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(data.onboard_image))
    // The page takes three quarters of the available height and leaves the rest free.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.75f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The animation fills what the two texts leave of the page.
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(brush = SplashGradient()),
            iterations = LottieConstants.IterateForever,
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(data.title),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(data.description),
            color = colorResource(R.color.faqBodyTextColor),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}

/**
 * "Next" on every page but the last, which reads "Connect".
 */
@Composable
fun OnboardButtonContent(pagerState: PagerState, onboarding: List<OnboardModel>) {
    // This reads currentPage, so the label recomposes when the pager settles on a new page.
    val isLast = onboarding[pagerState.currentPage].is_last
    Text(text = stringResource(if (isLast) R.string.connect else R.string.next))
}

fun SemanticsPropertyReceiver.loadingSemantics() {
    testTag = "onboard_loading"
}

fun SemanticsPropertyReceiver.buttonSemantics() {
    testTag = "onboard_button"
}
