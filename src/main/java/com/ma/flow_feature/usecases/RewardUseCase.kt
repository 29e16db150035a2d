/*
 * Logs its class name and does nothing else.
 */
package com.ma.flow_feature.usecases

import android.util.Log

class RewardUseCase {
    fun action() {
        Log.i("USE_CASE", this.javaClass.name)
    }
}
