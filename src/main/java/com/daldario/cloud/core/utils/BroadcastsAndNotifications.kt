package com.daldario.cloud.core.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Registers a broadcast receiver to listen for specific broadcasts and execute a callback when a broadcast is received.
 *
 * @param onNotify The callback to be executed when a broadcast is received.
 * @param notifications The array of notification strings to listen for.
 * @return The registered [BroadcastReceiver].
 */
fun Context.registerCast(onNotify:(Intent, Context)->Unit, vararg notifications: String):BroadcastReceiver
{
    val castReceiver = object:BroadcastReceiver()
    {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null context, null intent or an action outside the registered list is silently
            // dropped, so onNotify never sees a null context.
            intent?.takeIf{context!=null && notifications.contains(it.action)}?.let{
                onNotify(it, context!!)
            }
        }
    }

    // One filter carries every requested action; with no notifications the filter matches nothing.
    IntentFilter().apply {
        notifications.forEach{
            addAction(it)
        }
    }.run{
        // Registration is process-local through LocalBroadcastManager, so system or other-app
        // broadcasts never reach this receiver.
        LocalBroadcastManager.getInstance(this@registerCast).registerReceiver(castReceiver, this)
    }

    // Callers must keep this instance and pass it to unregisterCast, otherwise the receiver stays
    // registered.
    return castReceiver

}

/**
 * Unregisters a registered broadcast receiver.
 *
 * @param castReceiver The registered [BroadcastReceiver] to unregister.
 */
fun Context.unregisterCast(castReceiver: BroadcastReceiver)
{
    LocalBroadcastManager.getInstance(this).unregisterReceiver(castReceiver)
}

/**
 * Sends a broadcast synchronously.
 *
 * @param notification The broadcast notification string.
 */
fun Context.broadcastSync(notification: String)
{
    // Runs matching receivers on the calling thread before returning.
    LocalBroadcastManager.getInstance(this).sendBroadcastSync(Intent(notification))
}

/**
 * Sends a broadcast with optional extra data.
 *
 * @param notification The broadcast notification string.
 * @param data The optional map of extra data in key-value pairs.
 */
fun Context.broadcast(notification:String, data: Map<String, String?>? = null)
{
    val intent = Intent(notification)
    // Null values are still put as extras, so the key exists with a null value.
    data?.forEach{entry ->
        intent.putExtra(entry.key, entry.value)
    }
    // Delivered asynchronously on the main looper, after this call returns.
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
}
