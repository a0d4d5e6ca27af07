package com.daldario.cloud.core.utils

/**
 * An interface for a class that can dispatch notifications to registered notifiable objects.
 *
 */
interface DispatchContinuation {

    /**
     * Notifies all registered notifiable objects with the specified [Notification] object.
     *
     * @param notification The [Notification] object to be dispatched to registered notifiable objects.
     */
    fun notify(notification: Notification)

    /**
     * Unregisters a notifiable object from receiving notifications.
     *
     * @param notifiable The notifiable object to be unregistered.
     */
    fun unregister(notifiable: Notifiable)
}
