/*
 * Turns default-network callbacks into a Flow of Status. Each collector registers its own callback
 * and gets a value only when it differs from the last. Cancelling the collection unregisters the
 * callback.
 */
package com.peltatia.android.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Follows the device's default network. */
class ConnectivityObserver(context: Context) {

    enum class Status { Available, Unavailable, Losing, Lost }

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun observe(): Flow<Status> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) { trySend(Status.Available) }
            override fun onLosing(network: Network, maxMsToLive: Int) { trySend(Status.Losing) }
            override fun onLost(network: Network) { trySend(Status.Lost) }
            override fun onUnavailable() { trySend(Status.Unavailable) }
        }
        // Sent before registering, since no callback may come while offline; when a network is
        // active, onAvailable reports it right after registering.
        if (connectivityManager.activeNetwork == null) trySend(Status.Unavailable)
        connectivityManager.registerDefaultNetworkCallback(callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
