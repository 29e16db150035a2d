/*
 * Declares one entry point per task kind for a flow screen to implement; only the floating icon
 * action takes data, the icon coordinates.
 */
package com.ma.flow_feature.usecases

import com.ma.common.core.models.IconCoordinates

interface TasksContract {

    fun changeCountryAction()

    fun runAction()

    fun installAction()

    fun copyRequestAction()

    fun keepAction()

    fun openUrlAction()

    fun rewardAction()

    fun reviewAction()

    fun floatingAppIcon(coord: IconCoordinates)

}
