/*
 * Declares the four bottom-navigation destinations, each pairing a route string with a label
 * string resource and an icon drawable resource. Because the class is sealed, a when over Screen
 * can cover every destination without an else branch.
 */
package com.pa.aurum.activity.main

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pa.aurum.R

/**
 * labelId and iconId hold resource ids, which are resolved to text and images where they are used.
 */
sealed class Screen(val route: String, @StringRes val labelId:Int, @DrawableRes val iconId:Int) {
    data object Home : Screen(
        route = "home_nav",
        labelId = R.string.bottom_navigation_home_title,
        iconId = R.drawable.ic_home_selected
    )

    data object Profile : Screen(
        route = "profile_nav",
        labelId = R.string.bottom_navigation_profile_title,
        iconId = R.drawable.ic_profile_selected
    )

    data object TakenTasks : Screen(
        route = "tasks_nav",
        labelId = R.string.bottom_navigation_task_title,
        iconId = R.drawable.ic_tasks_selected
    )

    data object More : Screen(
        route = "more_nav",
        labelId = R.string.bottom_navigation_other_title,
        iconId = R.drawable.ic_other_selected
    )
}
