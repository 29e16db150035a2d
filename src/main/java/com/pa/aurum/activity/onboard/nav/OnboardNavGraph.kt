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

/**
 * startDestination must equal one of the route strings registered in this graph.
 */
@Composable
fun OnboardNavGraph(
    modifier: Modifier,
    activity: Activity,
    controller: NavHostController = rememberNavController(),
    startDestination: String = "splash",
) {
    // This logs on every composition of this function, not once per screen.
    Log.w("Navigation", "OnboardNavGraph")

    // Keyed on controller, so the actions object is rebuilt only when a different controller is
    // passed in, not on every recomposition.
    val actions = remember(controller) { OnboardNavActions(activity, controller) }
    NavHost(
        navController = controller,
        startDestination = startDestination,
        modifier = modifier,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None }
    ) {
        // As the default start screen, splash receives every route it may leave through.
        composableWithLabel("splash") {
            Log.w("Navigation", "composable(route = OnboardDestinations.SPLASH)")

            SplashRoute(
                navigateToPolicy = actions.navigateToPolicy,
                navigateToOnboard = actions.navigateToOnboard,
                navigateToMainActivity = actions.navigateToMainActivity,
                navigateToAppVersion = actions.navigateToAppVersion,
                navigateToNoInternet = actions.navigateToNoInternet,
                navigateToServerError = actions.navigateToServerError,
            )
        }

        composableWithLabel("policy") {
            Log.w("Navigation", "composable(route = OnboardDestinations.POLICY)")

            PolicyRoute(
                navigateToFullPolicy = actions.navigateToFullPolicy,
                navigateToOnboard = actions.navigateToOnboard
            )
        }

        composableWithLabel("onboard") {
            Log.w("Navigation", "composable(route = OnboardDestinations.ONBOARD)")

            OnboardingRoute(
                navigateToMainActivity = actions.navigateToMainActivity,
                navigateToDashboard = actions.navigateToNoInternet,
                navigateToServerError = actions.navigateToServerError,
            )
        }
        composableWithLabel("appverion") {
            Log.w("Navigation", "composable(route = OnboardDestinations.ONBOARD)")

            AppVersionRoute(
                navigateToStore = actions::navigateToStore,
            )
        }

        composableWithLabel("no_internet") {

            // Leaves by navigating up, so it relies on an earlier entry in the back stack.
            NoInternetRoute(
                onBackClick = actions.navigateUp,
            )
        }
    }
}
