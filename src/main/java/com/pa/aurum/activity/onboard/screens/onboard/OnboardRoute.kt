/*
 * Runs the onboarding flow: a pager of intro pages that ends in Google sign-in, whose account
 * email and ID token go to OnboardViewModel.authPost. OnboardingRoute collects the view model's
 * state and events, then either draws OnboardScreen or fires one of its navigation callbacks.
 * Pressing sign-in calls startLoading before launching the sign-in activity, and the activity
 * result passes through handleSignInResult. A cancelled result or an ApiException ends in
 * stopLoading instead of authPost.
 */
package com.pa.aurum.activity.onboard.screens.onboard

import android.app.Activity
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.ma.common.CustomRing
import com.ma.common.FilledButtonColors
import com.ma.common.PagerIndicator
import com.pa.aurum.R

/**
 * Builds the sign-in options for each launch: default sign-in plus email, ID and profile, and an
 * ID token issued for the given server client ID. authPost later reads account.email and
 * account.idToken from the result.
 */
fun getGSO(): GoogleSignInOptions {
    return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
        .requestId()
        .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
        .requestProfile().build()
}

/**
 * Unwraps the finished sign-in task and hands the credentials to the view model, or stops loading
 * when the task failed.
 */
fun handleSignInResult(
    viewModel: OnboardViewModel,
    task: Task<GoogleSignInAccount>,
    context: Context,
) {
    // getResult throws ApiException when sign-in failed. That branch returns right after
    // stopLoading, so authPost runs only for a resolved account.
    val account = try {
        task.getResult(ApiException::class.java)!!
    } catch (e: ApiException) {
        viewModel.stopLoading()
        return
    }

    // A null email or token is sent as the literal "error" instead of being dropped. For example,
    // an account with a null idToken posts Pair(email, "error").
    viewModel.authPost(
        Pair(
            account.email ?: "error",
            account.idToken ?: "error"
        ), context,
    )

}

/**
 * Screen entry point: maps the view model's state to UI or navigation, and wires the sign-in
 * launcher into the screen's button.
 */
@Composable
fun OnboardingRoute(
    viewModel: OnboardViewModel = hiltViewModel(),
    onMainActivity: () -> Unit,
    onNetworkError: () -> Unit,
    onServerError: () -> Unit,
) {
    // Three pages; only the last sets is_last. The list is rebuilt on every recomposition.
    val onboardingSteps = listOf(
        OnboardModel(
            title = R.string.onboarding_title_step1,
            description = R.string.onboarding_description_step1,
            onboard_image = R.raw.onboard_1,
        ),
        OnboardModel(
            title = R.string.onboarding_title_step2,
            description = R.string.onboarding_description_step2,
            onboard_image = R.raw.onboard_2,
        ),
        OnboardModel(
            title = R.string.onboarding_title_step3,
            description = R.string.onboarding_description_step3,
            onboard_image = R.raw.onboard_4,
            is_last = true
        ),
    )
    val context = LocalContext.current
    // Result callback of the sign-in activity. The task is handled only when the result is
    // RESULT_OK and carries data. Any other result code calls stopLoading.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->

        if (result.resultCode == Activity.RESULT_OK) {

            val intent = result.data

            if (result.data != null) {

                val task = GoogleSignIn.getSignedInAccountFromIntent(intent)

                handleSignInResult(viewModel, task, context)

            }
        } else {

            viewModel.stopLoading()
        }
    }
    // Lifecycle-aware collection, so neither flow is collected while the lifecycle is below its
    // active state.
    val state = viewModel.fragmentStateFlow.collectAsStateWithLifecycle()
    // Null until the first event arrives, so nothing reacts before then.
    val events = viewModel.screenEvents.collectAsStateWithLifecycle(initialValue = null)

    if (events.value == OnboardFragmentEvents.NoInternet) {

        // Keyed on the event value, so onNetworkError runs once when NoInternet appears, not on
        // every recomposition.
        LaunchedEffect(events.value) { onNetworkError() }
    }

    when (val st = state.value) {

        is OnboardFragmentState.Content -> {

            // startLoading runs before the intent is launched, so the screen shows the spinner
            // while the sign-in activity is open. The sign-in client is built fresh from getGSO on
            // each press.
            OnboardScreen(onboarding = onboardingSteps, onSignIn = {

                viewModel.startLoading()

                val gsc = GoogleSignIn.getClient(context, getGSO())

                launcher.launch(gsc.signInIntent)

            }, loading = st.isLoading, onPageChanged = {

                viewModel.sendEventInYandex(it)

            })
        }

        OnboardFragmentState.Complete -> {

            // Keyed on the state object, so navigation fires once per entry into this state, even
            // if recomposition happens again.
            LaunchedEffect(st) { onMainActivity() }
        }

        OnboardFragmentState.ServerError -> {

            LaunchedEffect(st) { onServerError() }
        }
    }
}

/**
 * Stateless pager screen. It owns only the pager state and a coroutine scope, and reports page
 * changes and sign-in through its callbacks.
 */
@Composable
fun OnboardScreen(
    onboarding: List<OnboardModel>,
    onSignIn: () -> Unit,
    loading: Boolean,
    onPageChanged: (Int) -> Unit,
) {

    // The page count lambda reads onboarding.size, so the pager follows the size of the list it is
    // given (three pages from the route).
    val pagerState = rememberPagerState(pageCount = {
        onboarding.size
    })
    // Scope tied to this composition, passed to onNextClick along with the pager state.
    val scope = rememberCoroutineScope()

    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        val (pager, ring, column) = createRefs()

        // Keyed on pagerState, which rememberPagerState keeps across recompositions, so
        // monitorPageChange is started once and not restarted.
        LaunchedEffect(key1 = pagerState) {

            monitorPageChange(
                pagerState = pagerState, onPageChanged = onPageChanged
            )
        }

        HorizontalPager(
            modifier = Modifier.constrainAs(pager) {
                top.linkTo(
                    parent.top
                )

            },
            state = pagerState,
        ) {
            OnboardPagerContent(onboarding, it)
        }

        CustomRing(
            modifier = Modifier
                .fillMaxHeight(0.45f)
                .fillMaxWidth()
                .constrainAs(ring) {
                    // The negative margin pulls the ring's top 35dp above the pager's bottom edge,
                    // so the ring overlaps the pager.
                    top.linkTo(
                        pager.bottom, margin = (-35).dp
                    )
                    bottom.linkTo(
                        pager.bottom
                    )
                })

        // Bottom-anchored column. It draws over whatever the pager and ring occupy above it.
        Column(
            modifier = Modifier
                .padding(
                    top = 0.dp, end = 0.dp, bottom = 20.dp, start = 0.dp
                )
                .constrainAs(column) {
                    bottom.linkTo(
                        parent.bottom
                    )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            PagerIndicator(onboarding, pagerState)
            Spacer(modifier = Modifier.height(10.dp))
            // The spinner and the button box share a 56dp height, so switching between them does
            // not shift the indicator above.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .height(56.dp)
                        .semantics(mergeDescendants = false) {
                            loadingSemantics()
                        })
            } else {
                Box(
                    modifier = Modifier.height(56.dp),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    Button(
                        modifier = Modifier
                            .wrapContentSize()
                            .semantics(mergeDescendants = false) {
                                buttonSemantics()
                            },
                        onClick = {
                            onNextClick(pagerState, scope, onSignIn)
                        },
                        colors = FilledButtonColors()
                    ) {
                        OnboardButtonContent(pagerState, onboarding)
                    }
                }
            }
        }

    }
}

@Composable
@Preview
private fun OnboardScreenPreview() {

    // loading is true here, so the preview shows the progress indicator instead of the button. No
    // page sets is_last.
    OnboardScreen(listOf(
        OnboardModel(
            title = R.string.onboarding_title_step1,
            description = R.string.onboarding_description_step1,
            onboard_image = R.raw.onboard_1,
        ),
        OnboardModel(
            title = R.string.onboarding_title_step2,
            description = R.string.onboarding_description_step2,
            onboard_image = R.raw.onboard_2,
        ),
        OnboardModel(
            title = R.string.onboarding_title_step3,
            description = R.string.onboarding_description_step3,
            onboard_image = R.raw.onboard_4,
        ),
    ), {

    }, true, {

    })

}
