/*
 * Keeps a connection flag and forwards connectivity changes to a controller held only weakly, so
 * the controller is not kept alive here. setController registers this handler with the receiver
 * through the controller's context and seeds isConnected from the current network state;
 * connectionChanged then updates the flag and notifies the controller if it is still reachable.
 * clear unregisters through that same context, so it needs the controller still alive.
 */
package com.daldario.cloud.ui.utils

import android.content.Context
import android.util.Log
import com.daldario.cloud.core.utils.network.ConnectivityReceiver
import com.daldario.cloud.core.utils.weakRef
import java.lang.ref.WeakReference

class NetworkConnectivityHandler(controller: ConnectivityController? = null, private val connectivityReceiver: ConnectivityReceiver = ConnectivityReceiver()):
    ConnectivityReceiver.ConnectivityListener {

    interface ConnectivityController: ConnectivityReceiver.ConnectivityListener {
        val context: Context?
    }

    var isConnected: Boolean = false
        private set
    /**
     * A controller given to the constructor is only stored; registration and the initial flag
     * happen solely in setController.
     */
    private var controller: WeakReference<ConnectivityController>? = controller?.weakRef()

    fun setController(controller: ConnectivityController?) {
        this.controller = controller?.apply {
            context?.let {
                connectivityReceiver.register(it, this@NetworkConnectivityHandler)
                isConnected = connectivityReceiver.hasNetworkConnection(it)
            }
        }?.run { weakRef() }
    }

    override fun connectionChanged(isConnected: Boolean) {
        this.isConnected = isConnected
        controller?.get()?.connectionChanged(isConnected)
    }

    fun clear() {
        controller?.get()?.context?.apply {
            connectivityReceiver.unregister(this)
        } ?: run {
            Log.w("NetworkConnectivity", "clear: ConnectivityController holds no reference")
        }
        controller?.clear()
    }
}
