/*
 * Extends ChatHandler with setters for a UI delegate and an element listener.
 */
package com.daldario.cloud.ui.structure.handlers

import com.daldario.cloud.ui.structure.history.ChatElementListener

interface ChatUIHandler : ChatHandler {
    fun setChatDelegate(delegate: ChatDelegate?)
    fun setChatElementListener(listener: ChatElementListener?)
}
