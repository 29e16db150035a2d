/*
 * On each broadcast it receives, checks whether an active network is connected. It stores the
 * result through App.setConnectionEnable and logs the new state.
 */
package com.pa.aurum

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log

class NetworkChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (checkConnection(context)) {
            App.setConnectionEnable(true)
            Log.i("InternetConnection", "Network ON")
        } else {
            App.setConnectionEnable(false)
            Log.i("InternetConnection", "Network OFF")
        }
    }

    /**
     * Returns false when there is no active network. The context must be non-null, because a null
     * value would make the non-null cast throw.
     */
    private fun checkConnection(context: Context?): Boolean {
        val conMgr = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = conMgr.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }
}
