package com.daldario.cloud.core.utils

/**
 * An interface for handling events in the application.
 *
 */
interface EventListener {

    /**
     * Handles an event in the application.
     *
     * @param name The name of the event to handle.
     * @param event The [Event] object representing the event.
     */
    fun handleEvent(name:String, event:Event) {}
}
