package com.daldario.cloud.core.utils

/**
 * Receives the notifications it registered for.
 */
interface Notifiable {
    /**
     * Called for each notification whose name was listed by notifications().
     */
    fun onNotify(notification: Notification, dispatcher: DispatchContinuation)

    /**
     * The names of the notifications to register for; null for none.
     */
    fun notifications(): ArrayList<String>? = null
}
