package com.daldario.cloud.integration.messenger

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.integration.core.ChatEngine
import com.daldario.cloud.integration.core.ChatListener

/**
 * The messenger chat engine: runs one messenger conversation for an account and reports it to a [ChatListener].
 */
interface MessengerEngine : ChatEngine<MessengerAccount, ChatListener> {

    /** The account given to [prepare]. */
    val account: MessengerAccount

    /** True while the conversation is started. */
    val isActive: Boolean

    /**
     * Sets the listener that gets the settings from prepare and the urls from
     * refreshAttachmentUrl.
     */
    fun setChatListener(chatListener: ChatListener)

    /** Loads the deployment's settings; the listener gets them in onConfiguration, or an error. */
    fun prepare(account: MessengerAccount)

    /** Connects (or reconnects, or resumes a closed conversation) once created. */
    fun start()

    fun end(forceClose: Boolean)

    fun reconnect()

    fun destruct()

    fun postMessage(message: ChatStatement)

    fun sendUserTypingEvent()

    fun updateCustomAttributes(customAttributes: Map<String, String>)

    /** Clears the conversation; once it is over, starts a new one instead. */
    fun clearConversation()

    /** Leaves the conversation and connects to a new one. */
    fun clearConversationConnect()

    /** Forgets the session, so the next connection opens a new one. */
    fun clearSession()

    fun logoutFromAuthenticatedSession()

    /** Asks for a working download url of the attachment [id]; the listener gets it in onAttachmentChanged. */
    fun refreshAttachmentUrl(id: String)
}
