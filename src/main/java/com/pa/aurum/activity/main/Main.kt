/*
 * Builds the app's main screen: a Scaffold with a top bar, a bottom banner that follows network
 * connectivity, and a NavHost whose destinations MainRouteGraph registers. Main only forwards to
 * MainRoute. MainRoute creates one navigation-actions object per feature area, each keyed on the
 * NavHostController, and hands them all to the graph. The same list of root screens goes to both
 * the top bar and the banner. composableWithLabel lets graph code add Compose destinations that
 * carry a label.
 */
package com.pa.aurum.activity.main

import androidx.activity.ComponentActivity
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.NavHost
import androidx.navigation.get
import com.ma.common.network.network.NetworkManager
import com.pa.aurum.UserBalanceManager
import com.pa.aurum.activity.flow.nav.FlowNavActions
import com.pa.aurum.activity.main.home.nav.HomeNavActions
import com.pa.aurum.activity.main.more.nav.MoreNavActions
import com.pa.aurum.activity.main.profile.nav.ProfileNavActions
import com.pa.aurum.activity.main.tasks.nav.TakenTasksNavActions
import com.pa.aurum.activity.permission.nav.PermissionNavActions
import com.pa.aurum.activity.withdraw.nav.WithdrawNavActions

@Composable
fun Main(
    activity: ComponentActivity,
    navController: NavHostController,
    balanceManager: UserBalanceManager,
    networkManager: NetworkManager
) {
    MainRoute(
        activity = activity,
        navController = navController,
        balanceManager = balanceManager,
        networkManager = networkManager
    )
}

@Composable
fun MainRoute(
    activity: ComponentActivity,
    navController: NavHostController,
    balanceManager: UserBalanceManager,
    networkManager: NetworkManager,
) {
    // Remembered without a key, so the list is built once and keeps the order Home, TakenTasks,
    // Profile, More for both bars.
    val rootScreens = remember { listOf(
        Screen.Home,
        Screen.TakenTasks,
        Screen.Profile,
        Screen.More
    ) }
    // The derivedStateOf block reads no Compose state, so it computes only once;
    // remember(navController) builds a new holder, and so new actions, only when a different
    // controller is passed in. These first four are passed to MainRouteGraph as State objects.
    val takenTasksActions: State<TakenTasksNavActions> = remember(navController) {
        derivedStateOf { TakenTasksNavActions(activity, navController) }
    }
    val home: State<HomeNavActions> = remember(navController) {
        derivedStateOf { HomeNavActions(activity, navController) }
    }
    val more: State<MoreNavActions> = remember(navController) {
        derivedStateOf { MoreNavActions(activity, navController) }
    }
    val profileActions: State<ProfileNavActions> = remember(navController) {
        derivedStateOf { ProfileNavActions(activity, navController) }
    }
    // These three use by delegation, so MainRouteGraph receives the unwrapped action objects
    // rather than State holders.
    val permissionNavActions: PermissionNavActions by remember(navController) {
        derivedStateOf { PermissionNavActions(activity, navController) }
    }
    val withdrawNavActions: WithdrawNavActions by remember(navController) {
        derivedStateOf { WithdrawNavActions(activity, navController) }
    }
    val flowNavActions: FlowNavActions by remember(navController) {
        derivedStateOf { FlowNavActions(activity, navController) }
    }

    // The bottom bar collects connectivity with collectAsStateWithLifecycle, so collection follows
    // the activity's lifecycle instead of running unconditionally.
    Scaffold(
        topBar = {
            Surface {
                MainRouteTopBar(
                    navController,
                    rootScreens,
                    balanceManager
                )
            }
        },
        bottomBar = {
            val connectivity = networkManager.connectivity.collectAsStateWithLifecycle()
            val connectivitySize = remember { mutableStateOf(Size.Zero) }

            Surface(elevation = 8.dp) {
                // connectivitySize is remembered inside the bottom bar slot and starts at
                // Size.Zero; the banner gets the MutableState itself, not just its value.
                MainRouteBanner(
                    connectivitySize,
                    navController,
                    rootScreens,
                    connectivity
                )
            }
        }
    ) { innerPadding ->
        NavHost(
            navController,
            startDestination = Screen.Home.route,
            modifier = Modifier.padding(innerPadding),
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None }
        ) {
            // Here this is the NavHost's NavGraphBuilder, so MainRouteGraph adds its destinations
            // straight into the graph that starts at Screen.Home.route, with enter and exit
            // transitions turned off and content padded clear of both bars.
            MainRouteGraph(
                mainGraphBuilder = this,
                activity = activity,
                navController = navController,
                homeNavActions = home,
                profileNavActions = profileActions,
                takenTasksNavActions = takenTasksActions,
                moreNavActions = more,
                withdrawNavActions = withdrawNavActions,
                permissionNavActions = permissionNavActions,
                flowNavActions = flowNavActions,
            )
        }
    }
}

// Like composable(), but also sets the destination's label.
fun NavGraphBuilder.composableWithLabel(
    route: String,
    label: String?,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable (NavBackStackEntry) -> Unit
) {
    // The destination is bound to the ComposeNavigator that the builder's provider returns, and it
    // is fully configured in apply before addDestination adds it to the graph.
    addDestination(
        ComposeNavigator.Destination(
            provider[ComposeNavigator::class]
        ) { entry ->
            content(entry)
        }.apply {
            // A null label is accepted and stored as is.
            this.label = label
            this.route = route
            // Each NamedNavArgument is split into its name and NavArgument by destructuring; empty
            // default lists add no arguments or deep links.
            arguments.forEach { (argumentName, argument) ->
                addArgument(argumentName, argument)
            }
            deepLinks.forEach { deepLink ->
                addDeepLink(deepLink)
            }
        }
    )
}
