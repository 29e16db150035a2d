/*
 * Builds a nested graph under route "home_nav" that opens at "home" and also holds "story" and
 * "no_internet". Each destination forwards user events to the HomeNavActions in the shared actions
 * State, so no navigation logic lives here.
 */
package com.pa.aurum.activity.main.home.nav

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation
import com.pa.aurum.R
import com.pa.aurum.activity.main.composableWithLabel
import com.pa.aurum.activity.main.home.screens.HomeRoute
import com.pa.aurum.activity.main.home.story.StoryRoute
import com.pa.aurum.no_internet.NoInternetRoute

fun NavGraphBuilder.HomeNavGraph(
    modifier: Modifier = Modifier,
    activity: ComponentActivity,
    navController: NavHostController,
    actions: State<HomeNavActions>,
) {

    Log.w("Navigation", "HomeNavGraph")


    // startDestination must match one of the routes declared below, or the nested graph has no
    // valid entry.
    navigation(route = "home_nav", startDestination = "home") {

        composableWithLabel(
            route = "home",
            label = activity.getString(R.string.tv_navigation_home),
        ) {
            Log.w("Navigation", "composable(route = HomeDestinations.HOME)")

            // These bound references capture whichever HomeNavActions actions.value holds when
            // this destination composes.
            HomeRoute(
                onStoryClick = actions.value::navToStory,
                onTaskClick = actions.value::navToTask,
                onPermission = actions.value::navToPermission,
                noInternet = actions.value::navToNoInternet,
                noAuth = actions.value::relogin
            )
        }

        composableWithLabel(route = "story", label = null) {

            Log.w("Navigation", "composable(route = HomeDestinations.STORY)")

            StoryRoute(
                onClose = remember(actions) { { actions.value.navigateUp() } }
            )
        }

        composableWithLabel(route = "no_internet", label = null) {

            Log.w("Navigation", "composable(route = HomeDestinations.NO_INTERNET)")

            // navigateUp is passed uncalled, so NoInternetRoute decides when to leave.
            NoInternetRoute(
                internetAvailable = actions.value.navigateUp
            )
        }
    }


}
