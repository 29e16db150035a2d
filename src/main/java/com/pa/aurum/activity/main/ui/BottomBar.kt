/*
 * Renders an animated bottom navigation bar for the main activity's root screens. BottomBar
 * watches the current back stack entry of the NavHostController. It shrinks the bar to zero height
 * when the current route is in bannedScreens, and it lifts the bar by the height of
 * textfieldOffset. Each item is selected when its route matches the current destination or any
 * graph above it. A tap either pops back to the start of the enclosing graph or navigates with
 * saved and restored state. The bar is drawn by the local BottomNavigation, which lays the items
 * out in a full-width selectable Row on a Surface.
 */
package com.pa.aurum.activity.main.ui

import android.util.Log
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.BottomNavigationDefaults
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.pa.aurum.activity.main.Screen
import com.pa.aurum.compose.Primary
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun BottomBar(
    navController: NavHostController,
    rootScreens: List<Screen>,
    textfieldOffset: Size
) {
    val navState = navController.currentBackStackEntryAsState()
    // Before any back stack entry exists the route is null, no banned entry matches it, and the
    // bar stays at its full 56.dp height.
    val currentRoute = navState.value?.destination?.route

    // Matching uses exact string equality, so a route that only starts with a banned name does not
    // collapse the bar.
    val animatedHeight by animateDpAsState(
        targetValue = if (bannedScreens.any { it == currentRoute }) 0.dp else 56.dp,
        animationSpec = tween(400),
        label = "animatedHeight"
    )

    val density = LocalDensity.current
    // The height is given in pixels and converted with the current density, so 168 px at density 3
    // gives 56.dp of bottom padding.
    val animOffset by animateDpAsState(
        targetValue = with(density) { textfieldOffset.height.toDp() },
        label = "animOffset"
    )

    BottomNavigation(
        modifier = Modifier
            .padding(bottom = animOffset)
            .height(animatedHeight),
        backgroundColor = Color.White,
        contentColor = Primary
    ) {
        val currentDestination = navState.value?.destination
        rootScreens.forEach { screen ->
            val selected = currentDestination?.hierarchy?.any {
                it.route == screen.route
            } == true
            BottomNavigationItem(
                selected = selected,
                onClick = {
                    Log.w("Navigation", "BottomBar.navigate:" + screen.route)
                    // ignore click on destination when you already in this destination
                    if (navController.currentDestination?.route == screen.route) return@BottomNavigationItem
                    if (navController.currentDestination?.parent?.route == screen.route) {
                        // When the current destination sits inside the nested graph for this
                        // screen, the tap returns to that graph's start destination. The false
                        // argument keeps the start destination itself on the stack.
                        navController.currentDestination?.parent?.let { graph ->
                            graph.findStartDestination()
                                .route?.let {
                                navController.popBackStack(it, false)
                            }
                        }

                    } else {
                        navController.navigate(screen.route) {
                            // Everything above the root graph's start destination is popped, and
                            // the popped entries' state is saved so that restoreState can bring
                            // back this tab's stack on a later visit.
                            popUpTo(navController.graph.findStartDestination().id) {
                                saveState = true
                            }
                            // Prevents a second copy of the destination when it is already on top
                            // of the stack.
                            launchSingleTop = true
                            restoreState = true
                        }
                    }
                },
                icon = {
                    Icon(
                        painter = painterResource(id = screen.iconId),
                        contentDescription = null
                    )
                },
                label = {
                    Text(
                        text = stringResource(id = screen.labelId),
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                    )
                }
            )
        }
    }
}

// from:
// androidx.compose.material.BottomNavigation
@Composable
fun BottomNavigation(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = BottomNavigationDefaults.Elevation,
    content: @Composable RowScope.() -> Unit
) {
    Surface(
        color = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
        modifier = modifier
    ) {
        // SpaceBetween spreads the items across the full width. The selectableGroup modifier
        // groups the items for accessibility services.
        Row(
            Modifier
                .fillMaxWidth()
                .selectableGroup(),
            horizontalArrangement = Arrangement.SpaceBetween,
            // Bottom navigation content should be aligned to top, according to Material specs
            verticalAlignment = Alignment.Top,
            content = content
        )
    }
}

/**
 * Lists the routes for which BottomBar animates its height to zero. Each entry is compared whole
 * against the current route.
 */
val bannedScreens: PersistentList<String> = persistentListOf(
    "chat",
    "story",
    "overlay",
    "usage",
    "navigation",
    "qr",

    "ton",
    "phone",
    "qiwi",
    "result",
    "flow",
    "complaint",
    "no_internet"
)
