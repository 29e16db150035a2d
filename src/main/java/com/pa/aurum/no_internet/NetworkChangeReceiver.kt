/*
 * Listens for connectivity broadcasts and reports whether the device has a connected active
 * network. On each broadcast it queries ConnectivityManager, passes the result to the injected
 * NetworkManager, and copies it into the App-wide connection flag. Hilt fills manager through
 * field injection.
 */
package com.pa.aurum.no_internet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log

import com.ma.common.network.network.NetworkManager
import com.pa.aurum.App

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class NetworkChangeReceiver @Inject constructor() :BroadcastReceiver() {
    @Inject
    lateinit var manager: NetworkManager

    override fun onReceive(context: Context?, intent: Intent?) {
        val status = checkConnection(context)
        manager.setStatus(status)
        // use this to check global network status
        if (status == true) {
            App.setConnectionEnable(true)
            Log.i("InternetConnection", "Network ON")
        } else {
            App.setConnectionEnable(false)
            Log.i("InternetConnection", "Network OFF")
        }
    }

    private fun checkConnection(context: Context?): Boolean {
        val connectivityMgr =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityMgr.activeNetworkInfo
        // No active network, or an active one that is not connected, counts as offline.
        return activeNetwork != null && activeNetwork.isConnected
    }
}
