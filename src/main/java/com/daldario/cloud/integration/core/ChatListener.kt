package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.ErrorListener
import com.daldario.cloud.integration.core.configuration.ChatSettings

/**
 * Chat listener is the primary listener for events regarding the chat session.
 * It handles new arriving statements, state changes, show/hide typing indicator and errors.
 */
interface ChatListener: ErrorListener {
    fun messageArrived(chatStatement: ChatStatement) {}

    /**
     * Batch delivery; default implementations are no-ops, so listeners override only what they
     * need.
     */
    fun messageArrived(chatStatements: List<ChatStatement>) {}

    fun messageStatusChanged(message: ChatStatement, status: Int) {}

    /**
     * data carries the new StateData's payload when the whole state object is replaced; plain
     * state-string changes pass null.
     */
    fun stateChanged(prevState: String, state: String, data: Any? = null) {}
    fun messageChanged(id: String, message: ChatStatement? = null) {}
    fun onConfiguration(settings: ChatSettings) {}
    fun showTypingIndicator() {}
    fun hideTypingIndicator() {}
    /**
     * fileName and downloadUrl may be null when no values are available for the attachment.
     */
    fun onAttachmentChanged(id: String, fileName: String?, downloadUrl: String?) {}
}
