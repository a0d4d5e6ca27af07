package com.daldario.cloud.integration.core.history

import com.daldario.cloud.core.model.ChatStatement

/**
 * The interface for chat history producer.
 */
interface ChatDataProducer {

    /**
     * Produce chat data.
     * If chat history producer can produce data - it must call onChatDataResponse method and pass ChatDataRequest instance with filled response.
     * If chat history producer can't produce data - it must return false status.
     *
     * @return Boolean The status that defines can history producer produce data or not.
     */
    @SuppressWarnings("NestedBlockDepth")
    fun produceChatData(chatDataRequest: ChatDataRequest): Boolean

    /**
     * Set by the consumer; a producer that returns true must call it with the same request once
     * its response is filled.
     */
    var onChatDataResponse: ((ChatDataRequest) -> Unit)?

    var onChatStatementAdded: ((ChatStatement) -> Unit)?

    class Default: ChatDataProducer {
        // Always reports that no data can be produced, so onChatDataResponse is never invoked by
        // this implementation.
        override fun produceChatData(chatDataRequest: ChatDataRequest): Boolean {
            return false
        }

        override var onChatDataResponse: ((ChatDataRequest) -> Unit)? = null
        override var onChatStatementAdded: ((ChatStatement) -> Unit)? = null
    }
}
