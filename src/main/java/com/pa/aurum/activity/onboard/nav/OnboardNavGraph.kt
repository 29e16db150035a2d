/*
 * Sets up the onboarding flow's navigation: a NavHost that starts at "splash" by default and hosts
 * the policy, onboarding, app-version and no-internet screens. Each screen is handed callbacks
 * from one shared OnboardNavActions object rather than the controller itself, and those callbacks
 * are how it moves between routes or leaves the flow.
 */
package com.pa.aurum.activity.onboard.nav

import android.app.Activity
import android.util.Log
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.pa.aurum.activity.main.composableWithLabel
import com.pa.aurum.activity.onboard.screens.appversion.AppVersionRoute
import com.pa.aurum.activity.onboard.screens.onboard.OnboardingRoute
import com.pa.aurum.activity.onboard.screens.policy.PolicyRoute
import com.pa.aurum.activity.onboard.screens.splash.SplashRoute
import com.pa.aurum.no_internet.NoInternetRoute

@Composable
fun OnboardNavGraph(
    modifier: Modifier,
    activity: Activity,
    controller: NavHostController = rememberNavController(),
    startDestination: String = "splash",
) {
    Log.w("Navigation", "OnboardNavGraph")

    // Keying remember on the controller rebuilds the actions only when a different controller is
    // passed, so recompositions reuse the same callbacks; activity is not a key, so a new activity
    // alone does not rebuild them.
    val actions = remember(controller) { OnboardNavActions(activity, controller) }
    // Both enter and exit transitions are None, so destinations swap without animation.
    NavHost(
        navController = controller,
        startDestination = startDestination,
        modifier = modifier,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None }
    ) {
        composableWithLabel("splash", label = null) {
            Log.w("Navigation", "composable(route = OnboardDestinations.SPLASH)")

            // Splash is the branch point, offered six exits (policy, onboarding, main activity,
            // app version, network error, server error); which one fires is decided inside
            // SplashRoute.
            SplashRoute(
                onPolicy = actions.navigateToPolicy,
                onOnboard = actions.navigateToOnboard,
                onMainScreen = actions.navigateToMainActivity,
                onAppVersion = actions.navigateToAppVersion,
                onNetworkError = actions.navigateToNoInternet,
                onServerError = actions.navigateToServerError,
            )
        }

        composableWithLabel("policy", label = null) {
            Log.w("Navigation", "composable(route = OnboardDestinations.POLICY)")

            // Accepting the policy calls the same onboarding action splash uses, so both paths end
            // up on "onboard".
            PolicyRoute(
                openFullPolicy = actions.navigateToFullPolicy,
                onAccept = actions.navigateToOnboard
            )
        }

        composableWithLabel("onboard", label = null) {
            Log.w("Navigation", "composable(route = OnboardDestinations.ONBOARD)")

            OnboardingRoute(
                onMainActivity = actions.navigateToMainActivity,
                onNetworkError = actions.navigateToNoInternet,
                onServerError = actions.navigateToServerError,
            )
        }
        composableWithLabel("appverion", label = null) {
            Log.w("Navigation", "composable(route = OnboardDestinations.ONBOARD)")

            // navigateToStore is passed as a bound method reference, unlike the other callbacks,
            // which are properties of actions.
            AppVersionRoute(
                navigateToStore = actions::navigateToStore,
            )
        }

        composableWithLabel("no_internet", label = null) {

            // Once internet is reported available, this screen navigates up, returning to
            // whichever route opened it.
            NoInternetRoute(
                internetAvailable = actions.navigateUp,
            )
        }
    }
}
