/*
 * Lets a navigation graph builder call Withdraw(...), which simply hands the same activity,
 * controller and actions to WithdrawNavGraph by named arguments.
 */
package com.pa.aurum.activity.withdraw.nav

import androidx.activity.ComponentActivity
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

fun NavGraphBuilder.Withdraw(
    activity: ComponentActivity,
    navController: NavHostController,
    actions: WithdrawNavActions
) = WithdrawNavGraph(
    actions = actions,
    activity = activity,
    navController = navController
)
