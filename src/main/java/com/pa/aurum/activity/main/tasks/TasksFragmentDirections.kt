/*
 * Builds navigation directions for the tasks screen: one local action to the flow screen with no
 * arguments, and two global actions that simply delegate to MainNavigationDirections.
 */
package com.pa.aurum.activity.main.tasks

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pa.aurum.MainNavigationDirections
import com.pa.aurum.R

class TasksFragmentDirections private constructor() {
  companion object {
    /**
     * Carries no arguments. The adapter navigates by this action's id with its own "task_id"
     * bundle instead.
     */
    fun actionTasksFragmentToFlowFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tasksFragment_to_flowFragment)

    fun actionGlobalNoInternetFragment(): NavDirections =
        MainNavigationDirections.actionGlobalNoInternetFragment()

    fun actionGlobalSupportFragment(): NavDirections =
        MainNavigationDirections.actionGlobalSupportFragment()
  }
}
