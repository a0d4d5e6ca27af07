/*
 * Keeps a registry of local broadcast receivers keyed by string IDs so that callers can subscribe
 * to named notifications and later remove them by ID. Each register variant wraps the caller's
 * callback or receiver in a BroadcastReceiver, builds an IntentFilter from the notification names,
 * and registers it with LocalBroadcastManager. The wrapper is then stored in receivers under an ID
 * made from SystemUtil.syncedCurrentTimeMillis(). The unregister methods look receivers up in that
 * map, and notify and notifySync hand posting off to Context extension functions.
 */
package com.daldario.cloud.core.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.concurrent.ConcurrentHashMap

/**
 * Notification bus for registering/unregistering callbacks which are to be invoked when a particular notification is posted.
 *
 * Notifications are broadcasted and handled on the main thread. For more information, see [LocalBroadcastManager].
 */
@InternalDaldarioApi
object NotificationBus {

    /**
     * Lock held by all three register overloads, so that making the ID and storing the receiver
     * happen as one step; unregister and unregisterAll do not take it.
     */
    val sync = Object()

    /**
     * Maps each ID returned by register to the wrapper receiver that was registered, so unregister
     * can find it again.
     */
    val receivers = ConcurrentHashMap<String, BroadcastReceiver>()

    /**
     * Registers a callback for the given notifications.
     *
     * @return A unique ID for the registered callback for the given notifications. This [id] should be used to later unregister the callback.
     */
    fun register(context: Context, notifications: Array<String>, onNotify: (context: Context, name: String, data: Map<String, String>) -> Unit): String {
        return synchronized(sync) {
            // The ID is the synced time in milliseconds, written as a decimal string.
            val id = SystemUtil.syncedCurrentTimeMillis().toString()
            // A copy is taken so that later changes to the caller's array do not change which
            // actions the receiver passes on.
            val nInterests = notifications.clone()
            val bcReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent != null && context != null && nInterests.contains(intent.action)) {
                        onNotify(
                            context,
                            intent.action ?: "Intent action",
                            intent.extras?.keySet()?.associateWith {
                                // An extra whose value is a String keeps that value; any other
                                // value maps to its own key. For example, extras {"a": "x", "b":
                                // 5} become {"a": "x", "b": "b"}. An intent with no extras gives
                                // an empty map.
                                intent.extras?.get(it) as? String ?: it
                                } ?: mapOf()
                        )
                    }
                }
            }

            val filter = IntentFilter()
            nInterests.forEach { filter.addAction(it) }
            LocalBroadcastManager.getInstance(context).registerReceiver(
                bcReceiver,
                filter
            )
            // The receiver is stored only after it is registered, so any ID present in the map
            // refers to a live registration.
            receivers[id] = bcReceiver
            Log.d("removableSystem", "registered receiver $id")
            return@synchronized id
        }
    }

    /**
     * An ID with no entry is skipped quietly; the remove call runs either way.
     */
    fun unregister(context: Context, id: String) {
        val receiver = receivers[id]
        if (receiver != null) {
            Log.d("removableSystem", "unregister receiver $id")
            context.unregisterCast(receiver)
        }
        receivers.remove(id)
    }

    fun notify(context: Context, notification: String, data: Map<String, String>? = null) {
        Log.d("removableSystem", "post $notification")
        context.broadcast(notification, data)
    }

    fun notifySync(context: Context, notification: String) {
        Log.d("removableSystem", "notifySync $notification")
        context.broadcastSync(notification)
    }

    fun unregisterAll(context: Context, ids: Array<String>? = null) {

        // Map.filter returns a new map, so unregister can remove entries from receivers while this
        // loop runs. A null ids argument selects every registered receiver.
        val matchingIDs = receivers.filter {
            ids == null || ids.contains(it.key)
        }

        matchingIDs.forEach {
            Log.v("removableSystem", "removing receiver for id: ${it.key}")
            unregister(context, it.key)
        }
    }

    /**
     * Forwards matching broadcasts to an existing receiver. The receiver gets a new intent rather
     * than the original one.
     */
    fun register(notifications: Array<String>, context: Context, receiver: BroadcastReceiver): String {
        return synchronized(sync) {
            val id = SystemUtil.syncedCurrentTimeMillis().toString()
            val bcReceiver = object : BroadcastReceiver() {
                val interests = notifications.clone()
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent != null && context != null && interests.contains(intent.action)) {
                        // The new intent carries only the action and the extras, with the same
                        // rule as the map variant: a String value is kept, and any other value is
                        // replaced by its key.
                        val intToSend = Intent(intent.action ?: "Intent action")
                        intent.extras?.keySet()?.forEach { key ->
                            intToSend.putExtra(key, intent.extras?.get(key) as? String ?: key)
                        }
                        receiver.onReceive(
                            context,
                            intToSend
                        )
                    }
                }
            }

            val filter = IntentFilter()
            notifications.forEach { filter.addAction(it) }
            LocalBroadcastManager.getInstance(context).registerReceiver(
                bcReceiver,
                filter
            )
            receivers[id] = bcReceiver
            Log.d("removableSystem", "registered receiver $id")
            return@synchronized id
        }
    }

    /**
     * Registers a callback, receiving only the notification name, for the given notifications.
     *
     * @return A unique ID for the registered callback, to be used to later unregister it.
     */
    fun register(context: Context, notifications: Array<String>, onNotify: (context: Context, name: String) -> Unit): String {
        // Same as the map variant, but the extras are never read and the callback gets only the
        // action name.
        return synchronized(sync) {
            val id = SystemUtil.syncedCurrentTimeMillis().toString()
            val nInterests = notifications.clone()
            val bcReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent != null && context != null && nInterests.contains(intent.action)) {
                        onNotify(
                            context,
                            intent.action ?: "Intent action"
                        )
                    }
                }
            }

            val filter = IntentFilter()
            nInterests.forEach { filter.addAction(it) }
            LocalBroadcastManager.getInstance(context).registerReceiver(
                bcReceiver,
                filter
            )
            receivers[id] = bcReceiver
            Log.d("removableSystem", "registered receiver $id")
            return@synchronized id
        }
    }
}
