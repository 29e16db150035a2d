/*
 * Records that a flow task has already fired by storing true under the key flowId_taskId (for
 * example 3_7) in the private "popup_flags" preferences.
 */
package com.ma.flow_feature.usecases.base

import android.content.Context

interface BroadcastSender {
    fun saveBroadcastSent(context: Context, flowId: Int, taskId: Int) {
        val key = "${flowId}_${taskId}"
        val sharedPreferences = context.getSharedPreferences("popup_flags", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, true)
        editor.apply()
    }
}
