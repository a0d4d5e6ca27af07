/*
 * Builds a chat handler for an account, creating its engine through `engineFactory`. Only
 * `MessengerAccount` is supported, and any other account or null gives null. `engineFactory` can
 * be replaced before `getHandler` is called.
 */
package com.daldario.cloud.ui.structure.handlers

import android.content.Context
import com.daldario.cloud.integration.core.AccountInfo
import com.daldario.cloud.integration.core.history.ChatDataProducer
import com.daldario.cloud.integration.messenger.MessengerAccount
import com.daldario.cloud.integration.messenger.MessengerEngine
import com.daldario.cloud.integration.utils.ChatEngineFactory
import com.daldario.cloud.ui.messenger.MessengerChatUIHandler

class SDKHandlerFactory : HandlerFactory {
    var engineFactory: ChatEngineFactory = ChatEngineFactory.Default()

    override fun getHandler(context: Context, account: AccountInfo?): ChatHandler? = when (account) {
        is MessengerAccount -> {
            val engine: MessengerEngine = engineFactory.create(context, MessengerEngine::class.java)
            // The engine serves as the history producer when it implements `ChatDataProducer`;
            // otherwise the default producer is used.
            MessengerChatUIHandler(context = context, engine = engine, chatDataProducer = engine as? ChatDataProducer ?: ChatDataProducer.Default())
        }
        else -> null
    }
}
