/*
 * Fills one NavGraphBuilder with seven graphs by calling each graph's builder as an extension
 * inside with(mainGraphBuilder). Every graph gets the same activity and NavHostController; only
 * the actions differ. The four tab graphs receive their actions wrapped in State, while withdraw,
 * flow and permission take plain instances. The function is not composable and only registers
 * destinations; nothing is shown until the NavHost navigates.
 */
package com.pa.aurum.activity.main

import androidx.activity.ComponentActivity
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.pa.aurum.activity.flow.nav.Flow
import com.pa.aurum.activity.flow.nav.FlowNavActions
import com.pa.aurum.activity.main.home.nav.HomeNavActions
import com.pa.aurum.activity.main.home.nav.HomeNavGraph
import com.pa.aurum.activity.main.more.nav.More
import com.pa.aurum.activity.main.more.nav.MoreNavActions
import com.pa.aurum.activity.main.profile.nav.Profile
import com.pa.aurum.activity.main.profile.nav.ProfileNavActions
import com.pa.aurum.activity.main.tasks.nav.TakenTasks
import com.pa.aurum.activity.main.tasks.nav.TakenTasksNavActions
import com.pa.aurum.activity.permission.nav.Permission
import com.pa.aurum.activity.permission.nav.PermissionNavActions
import com.pa.aurum.activity.withdraw.nav.Withdraw
import com.pa.aurum.activity.withdraw.nav.WithdrawNavActions

/**
 * Registers every graph of the main screen in the NavHost's builder: the four tabs of Screen, then
 * withdraw, the task flow and the permission screens.
 */
fun MainRouteGraph(
    mainGraphBuilder: NavGraphBuilder,
    activity: ComponentActivity,
    navController: NavHostController,
    homeNavActions: State<HomeNavActions>,
    profileNavActions: State<ProfileNavActions>,
    takenTasksNavActions: State<TakenTasksNavActions>,
    moreNavActions: State<MoreNavActions>,
    withdrawNavActions: WithdrawNavActions,
    permissionNavActions: PermissionNavActions,
    flowNavActions: FlowNavActions,
) {
    // with makes mainGraphBuilder the receiver, so HomeNavGraph, TakenTasks and the rest add their
    // destinations to this builder rather than to a new one.
    with(mainGraphBuilder) {
        // The tab actions are handed over as State, unread, so each graph decides when to read the
        // current value.
        HomeNavGraph(
            activity = activity,
            navController = navController,
            actions = homeNavActions
        )
        TakenTasks(
            activity = activity,
            navController = navController,
            actions = takenTasksNavActions
        )
        Profile(
            activity = activity,
            navController = navController,
            actions = profileNavActions
        )
        More(
            activity = activity,
            navController = navController,
            actions = moreNavActions
        )
        Withdraw(
            activity = activity,
            navController = navController,
            actions = withdrawNavActions
        )
        Flow(
            activity = activity,
            navController = navController,
            actions = flowNavActions
        )
        Permission(
            activity = activity,
            navController = navController,
            actions = permissionNavActions
        )
    }
}
