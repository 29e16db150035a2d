/*
 * Answers ping broadcasts. The PING_TAG extra is taken as the sender's package name, and an
 * explicit PONG_ACTION broadcast carrying this app's package name goes back to the PongReceiver
 * class in that package.
 */
package com.ma.common

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log

const val PING_EXTRA_TAG = "PING_TAG"
const val PONG_ACTION = "com.ma.pong.AN_INTENT"
const val PONG_EXTRA_TAG = "PONG_TAG"

class PingReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra is only logged, and no reply is sent.
        with(intent.getStringExtra(PING_EXTRA_TAG)) {
            if(this != null) {
                Log.e("BROADCAST", "Receive: $this")
                sendPong(context, this)
            } else {
                Log.e("BROADCAST", "Receive: null")
            }
        }
    }

    private fun sendPong(context: Context, receiverPackage: String) {
        context.sendBroadcast(getBroadcastIntent(context, receiverPackage))
        Log.e("BROADCAST", "send broadcast")
    }

    private fun getBroadcastIntent(context: Context, packageName: String): Intent {
        val intent = Intent(PONG_ACTION)
        intent.putExtra(PONG_EXTRA_TAG, context.packageName)
        // Lets the reply reach the target even if that app is in the stopped state.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        intent.component = ComponentName(packageName, "com.ma.pong_receiver.PongReceiver")
        return intent
    }
}
