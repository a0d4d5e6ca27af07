package com.daldario.cloud.integration.messenger

import com.daldario.cloud.core.model.Parser
import com.daldario.cloud.integration.core.AccountInfo
import com.daldario.cloud.integration.core.configuration.ChatSettings
import com.daldario.cloud.messenger.transport.core.MessengerTransportSDK

/**
 * Loads the chat settings of a messenger account from its deployment configuration.
 */
internal interface MessengerLoadStrategy {
    /**
     * The parser turns the raw deployment configuration into ChatSettings; both can be null, so
     * load must handle their absence.
     */
    var parser: Parser<Any, ChatSettings>?
    var messengerTransport: MessengerTransportSDK?

    suspend fun load(account: AccountInfo): Result<ChatSettings>
}
