/*
 * Moves between the home graph's screens through the shared NavHostController and logs each move.
 * Navigation to a story, a task or the no-internet screen first pops back to home when home is on
 * the back stack, so home stays with just the new screen above it. relogin is handed to
 * MainActivity.
 */
package com.pa.aurum.activity.main.home.nav

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.navigation.NavHostController
import com.ma.common.core.models.stories.Story
import com.ma.flow_feature.ui.FlowUI
import com.pa.aurum.activity.flow.nav.BaseNavActions
import com.pa.aurum.activity.main.MainActivity

class HomeNavActions(
    private val activity: ComponentActivity,
    private val navController: NavHostController
) : BaseNavActions(activity, navController) {

    /**
     * Kept as a lambda value so that it can be passed straight to screens as a callback.
     */
    val navigateUp: () -> Unit = {
        Log.w("Navigation", "navigateUp")
        navController.navigateUp()
    }

    fun navToStory(story: Story) {
        Log.w("Navigation", "navToStory:${story.id}")
        // Example: with home → flow on the stack, this pops flow and leaves home → story;
        // inclusive = false keeps home itself.
        navController.navigate("story") {
            popUpTo("home") {
                inclusive = false
            }
        }
    }

    fun navToTask(data: FlowUI) {
        Log.w("Navigation", "navToTask:${data.id}")
        navController.navigate("flow") {
            popUpTo("home") {
                inclusive = false
            }
        }
    }

    fun navToNoInternet() {
        Log.w("Navigation", "navigateToNoInternet")
        // Skipped when no_internet is already on top, so repeated calls do not stack copies of it.
        if (navController.currentBackStackEntry?.destination?.route != "no_internet") {
            navController.navigate("no_internet") {
                popUpTo("home") {
                    inclusive = false
                }
            }
        }
    }

    fun relogin() {
        Log.w("Navigation", "relogin")
        (activity as? MainActivity)?.relogin()
    }
}
