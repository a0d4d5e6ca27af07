/*
 * Keeps, for each notification name, a list of weak references to Notifiable listeners and passes
 * each Notification to the listeners stored under its name. register adds one weak reference per
 * name, notify calls onNotify on every listener that is still reachable and passes the dispatcher
 * itself as the continuation, and unregister removes the listener from every list and then drops
 * names whose lists became empty. Because the references are weak, a collected listener is skipped
 * by notify, but its reference stays in the list until clear runs.
 */
package com.daldario.cloud.core.utils

import android.util.Log
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class NotificationsDispatcher : DispatchContinuation {
    private val notificators: ConcurrentHashMap<String, CopyOnWriteArrayList<WeakReference<Notifiable>>>
    = ConcurrentHashMap()

    fun register(notifiable: Notifiable) {
        // Registers nothing when the listener reports null notifications.
        register(notifiable, notifiable.notifications() ?: return)
    }

    fun register(notifiable: Notifiable, notifications: ArrayList<String>) {
        Log.v("NotificationsDispatcher", "register $notifiable to notifications")

        notifications.forEach {
            val weakRef = WeakReference(notifiable)
            // compute creates or extends the list atomically per name. Registering the same
            // listener twice under one name stores two references, so notify reaches it twice.
            notificators.compute(it) { _, list -> (list ?: CopyOnWriteArrayList()).apply { add(weakRef) } }
        }
    }

    override fun notify(notification: Notification) {
        Log.d("NotificationsDispatcher", "Dispatcher:notify ${notification.notification}")
        notificators[notification.notification]?.forEach { ref ->
            Log.d("NotificationsDispatcher", "Dispatcher: notifying ${ref.get()}")
            // A reference whose listener was collected yields null and is skipped.
            ref.get()?.onNotify(notification, this)
        }
    }

    override fun unregister(notifiable: Notifiable){
        Log.d("NotificationsDispatcher","Dispatcher: unregister $notifiable")
        val toRemove = ArrayList<MutableMap.MutableEntry<String, CopyOnWriteArrayList<WeakReference<Notifiable>>>>()
        notificators.entries.forEach { entry ->
            entry.value.find { it.get() == notifiable }?.let {
                Log.d("removableSystem", "Dispatcher:removing notifiable $it from ${entry.key} notification")
                // Only the first matching reference under each name is removed.
                entry.value.remove(it)
            }?.run { toRemove.add(entry) }
        }

        // Drop notification keys that no longer have any listeners
        toRemove.forEach { entry ->
            if (entry.value.isEmpty()) {
                // Removal only succeeds while the list the key currently maps to is still empty.
                notificators.computeIfPresent(entry.key) { _, list -> if (list.isEmpty()) null else list }
                Log.d("removableSystem", "Dispatcher:removing entry ${entry.key} from structure")
            }
        }
    }


    fun clear() {
        Log.d("NotificationsDispatcher", "Dispatcher:clear all ")
        notificators.clear()
    }
}
