package com.daldario.cloud.ui.structure.controller

import com.daldario.cloud.core.model.ErrorListener
import com.daldario.cloud.integration.core.StateEvent

/**
 * Protocol that can be implemented to receive event callbacks from ChatFragment
 *
 * Extends from [ErrorListener]: Receive error callbacks.
 */
interface ChatEventListener: ErrorListener {

    /**
     * Called when the chat state changes
     *
     * @param stateEvent the chat state event: [StateEvent]
     */
    fun onChatStateChanged(stateEvent: StateEvent) { }

    /**
     * Called when a link address is selected e.g. A https:// address
     *
     * @param url the URL selected
     */
    fun onUrlLinkSelected(url: String) { }

    /**
     * Called when a phone number is selected e.g. A tel:// address
     *
     * @param phoneNumber the number selected without 'tel://' protocol
     */
    fun onPhoneNumberSelected(phoneNumber: String) { }

    /**
     * Called when the "upload file to chat" control is selected
     */
    fun onUploadFileRequest() { }
}
