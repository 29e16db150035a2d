/*
 * Builds a nested navigation graph, "more_nav", that opens on the "more" menu and registers the
 * FAQ, FAQ details, about, awards, support chat, account deletion and no-internet screens through
 * composableWithLabel. Each screen's callbacks are read from actions.value inside its destination
 * lambda, so a screen gets whatever MoreNavActions the State holds when it is composed. Labels
 * come from activity.getString when the graph is built. Only the FAQ-to-details step calls
 * navController directly; every other transition goes through the shared actions.
 */
package com.pa.aurum.activity.main.more.nav

import android.app.Activity
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import com.pa.aurum.R
import com.pa.aurum.activity.main.composableWithLabel
import com.pa.aurum.activity.main.more.MoreRoute
import com.pa.aurum.activity.main.more.subfragments.about.AboutRoute
import com.pa.aurum.activity.main.more.subfragments.accountDeletion.AccountDeletionRoute
import com.pa.aurum.activity.main.more.subfragments.awards_for_friends.AwardsRoute
import com.pa.aurum.activity.main.more.subfragments.faq.FaqRoute
import com.pa.aurum.activity.main.more.subfragments.faq_more.FaqDetailsRoute
import com.pa.aurum.activity.main.more.subfragments.supportChat.ChatRoute
import com.pa.aurum.no_internet.NoInternetRoute

/**
 * An extension on NavGraphBuilder, so it is called from inside a NavHost graph builder; the
 * modifier parameter is not passed to any screen.
 */
fun NavGraphBuilder.MoreNavGraph(
    modifier: Modifier = Modifier,
    activity: Activity,
    navController: NavHostController,
    actions: State<MoreNavActions>
) {
    Log.w("Navigation", "MoreNavGraph")


    // Routes declared in this block are siblings inside "more_nav"; navigating to "more_nav"
    // itself shows the "more" destination.
    navigation(
        route = "more_nav",
        startDestination = "more"
    ) {
        composableWithLabel(
            route = "delete_account",
            label = activity.getString(R.string.account_deletion_label)
        ) {
            // A rejected deletion only pops back to the previous entry; an auth failure goes
            // through relogin.
            AccountDeletionRoute(
                relogin = actions.value.relogin,
                networkError = actions.value.navigateToNoInternet,
                onRejected = actions.value.navigateUp,
                serverError = actions.value.navigateToServerError
            )
        }
        composableWithLabel(
            route = "more",
            label = activity.getString(R.string.bottom_navigation_other_title)
        ) {
            Log.w("Navigation", "composable(route = MoreDestinations.MORE)")
            // The menu screen has no error callbacks; each of its five actions just leads to
            // another destination.
            MoreRoute(
                faqAction = actions.value.navigateToFaq,
                supportAction = actions.value.navigateToChat,
                bonusAction = actions.value.navigateToAwards,
                aboutAction = actions.value.navigateToAbout,
                delete = actions.value.navigateToDelete
            )
        }
            composableWithLabel(
                route = "faq",
                label = activity.getString(R.string.more_faq)
            ) {
                Log.w("Navigation", "composable(route = MoreDestinations.FAQ)")
                // Unauthorized, server and network failures map to the same shared handlers the
                // awards screen uses.
                FaqRoute(
                    unauthorized = actions.value.relogin,
                    serverError = actions.value.navigateToServerError,
                    networkError = actions.value.navigateToNoInternet,
                    goToDetails = {
                         navController.navigate("faq_details") {
                          // Entries above "faq" are removed and "faq" itself stays because
                          // inclusive is false, so back from details returns to the FAQ list.
                          popUpTo("faq") {
                              inclusive = false
                              saveState = true
                          }
                    }
                }
            )
        }
            composableWithLabel(
                route = "faq_details",
                label = activity.getString(R.string.more_faq)
            ) {
                Log.w("Navigation", "composable(route = MoreDestinations.FAQ_DETAILS)")
                // The "faq_details" route carries no arguments; the screen receives only a
                // navigateUp callback.
                FaqDetailsRoute(navigateUp = actions.value.navigateUp)
        }
            composableWithLabel(
                route = "about",
                label = activity.getString(R.string.more_about)
            ) {
                // Unlike the other destinations, the label is replaced during composition with
                // stringResource, so it follows the current resources rather than the value read
                // when the graph was built.
                val title = stringResource(R.string.more_about)
                it.destination.label = title
                Log.w("Navigation", "composable(route = MoreDestinations.ABOUT)")
                AboutRoute(
                    openPolicy = actions.value.navigateToFullPolicy
                )
        }
            composableWithLabel(
                route = "awards",
                label = activity.getString(R.string.more_bonus)
            ) {
                Log.w("Navigation", "composable(route = MoreDestinations.AWARDS)")
                AwardsRoute(
                    networkError = actions.value.navigateToNoInternet,
                    serverError = actions.value.navigateToServerError,
                    unauthorized = actions.value.relogin
                )
        }
            composableWithLabel(
                route = "chat",
                label = activity.getString(R.string.more_support),
                deepLinks = listOf(navDeepLink {
                    // Opening a URI that matches this pattern lands directly on the chat
                    // destination.
                    uriPattern = "aurum://chatTS/"
                })
            ) {
                Log.w("Navigation", "composable(route = MoreDestinations.CHAT)")

                ChatRoute(
                    onServerError = actions.value.navigateToServerError,
                    onPermission = actions.value::navToPermission,
                    unauthorized = actions.value.relogin,
                    openLink = actions.value::openLink
                )
        }
            composableWithLabel(
                route = "no_internet",
                label = null
            ) {
                Log.w("Navigation", "composable(route = MoreDestinations.NO_INTERNET)")
                // Once the connection returns, the screen navigates up to whatever entry sits
                // below it.
                NoInternetRoute(internetAvailable = actions.value.navigateUp)
        }
    }
}
