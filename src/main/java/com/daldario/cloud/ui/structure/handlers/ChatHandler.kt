package com.daldario.cloud.ui.structure.handlers

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.utils.EventListener
import com.daldario.cloud.integration.core.ChatEngine
import com.daldario.cloud.integration.core.history.ChatDataProducer
import com.daldario.cloud.ui.adapter.ChatRepository
import com.daldario.cloud.ui.structure.configuration.ConfigurationRepository
import com.daldario.cloud.ui.structure.providers.CustomStringProvider

/**
 * Interface ChatHandler. Combines event listening, custom string providing and chat operations.
 */
interface ChatHandler : EventListener, CustomStringProvider, ConfinedChatHandler {

    /**
     * May be null, so callers must handle a handler that has no engine.
     */
    val engine: ChatEngine<*, *>?

    /**
     * Data Producer
     */
    val chatDataProducer: ChatDataProducer
        get() = ChatDataProducer.Default()

    /**
     * Chat messages repository
     */
    val chatRepository: ChatRepository

    /**
     * BaseChatHandler casts this to EnalabilityValidator in isEnabled. Implementations based on it
     * must supply a repository of that type.
     */
    val configurationRepository: ConfigurationRepository<*>

    /* Initialization and lifecycle methods */

    /**
     * initialize chat handler with given [EventListener].
     *
     * @param listener
     */
    fun setListener(listener: EventListener?) {}

    /**
     * passing method of lifecycle event.
     */
    fun onPause()

    /**
     * passing method of lifecycle resume event.
     */
    fun onResume()

    /**
     * Observes the given message acceptance.
     * @param message The ChatStatement to be confirmed to show that it is accepted by server.
     */
    fun postAccepted(message: ChatStatement) {
    }

    /**
     * By default the input string is returned unchanged.
     */
    override fun provide(input: String): String = input

    /**
     * By default the id itself is returned and fallback is ignored.
     */
    override fun provide(id: String, fallback: String?): String = id
}   // ChatHandler
