/*
 * Sends an explicit broadcast to a receiver class in another app, carrying a user id, a token, the
 * flow id and a package name as one JSON string extra. sendBroadcast builds the intent, and the
 * intent's payload is a ReceiverData serialized with Gson.
 */
package com.ma.flow_feature

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log

import com.google.gson.Gson

class PFIHelper(
    val context: Context,
    private val flowId: String,
    private val packageName: String,
    private val masterPackageName: String
) {

    fun sendBroadcast(userId: String, userToken: String) {
        val broadcastIntent = getBroadcastIntent(userId, userToken)
        context.sendBroadcast(broadcastIntent)
        Log.e("BROADCAST", "send broadcast")
    }

    private fun getBroadcastIntent(userId: String, userToken: String): Intent {
        return Intent(RECEIVER_ACTION).apply {
            putExtra(RECEIVER_TAG, getReceiverDataJson(userId, userToken))
            // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the target app even while it
            // is in the stopped state.
            addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            // Setting the component makes the intent explicit, so only the named receiver class in
            // packageName gets it.
            setComponent(
                ComponentName(
                    packageName,
                    "com.ma.ph.receiver.PFIHelperReceiver"
                )
            )
        }
    }

    private fun getReceiverDataJson(userId: String, userToken: String): String {
        return Gson().toJson(getReceiverData(userId, userToken, masterPackageName))
    }

    private fun getReceiverData(
        userId: String,
        userToken: String,
        masterPackageName: String
    ): ReceiverData {
        // package_name carries masterPackageName, not the target packageName.
        return ReceiverData(
            user_id = userId,
            token = userToken,
            job_id = flowId,
            package_name = masterPackageName,
        )
    }
}

/**
 * The receiving side must use this same action and extra key to read the payload.
 */
const val RECEIVER_ACTION = "com.makeapp.ph.AN_INTENT"
const val RECEIVER_TAG = "ReceiverData"
