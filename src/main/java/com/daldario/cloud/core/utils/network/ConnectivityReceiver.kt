/*
 * Tracks whether the device has a network by registering a default-network callback with the
 * system ConnectivityManager and forwarding each availability or loss to one listener as a
 * boolean. register stores the listener before registering the callback, so no event can arrive
 * without a listener to receive it. unregister passes the same callback object back, which is why
 * it is kept in a field. hasNetworkConnection is a one-off query that works without registering.
 */
package com.daldario.cloud.core.utils.network

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.os.Build

/**
 * Listens for network connectivity changes.
 */
class ConnectivityReceiver {

    /**
     * Replaced on each register call, so only the most recent listener hears events.
     */
    private var listener: ConnectivityListener? = null

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            listener?.connectionChanged(true)
        }

        override fun onLost(network: Network) {
            listener?.connectionChanged(false)
        }
    }

    interface ConnectivityListener {
        fun connectionChanged(isConnected: Boolean)
    }

    fun register(context: Context, listener: ConnectivityListener) {
        this.listener = listener
        locateConnectivityManager(context).registerDefaultNetworkCallback(networkCallback)
    }

    fun unregister(context: Context) {
        locateConnectivityManager(context).unregisterNetworkCallback(networkCallback)
    }


    fun hasNetworkConnection(context: Context): Boolean {
        val activeNetwork: NetworkInfo? =
            locateConnectivityManager(context).activeNetworkInfo
        // A null active network counts as not connected.
        return activeNetwork?.isConnected == true
    }

    private fun locateConnectivityManager(context: Context) =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
