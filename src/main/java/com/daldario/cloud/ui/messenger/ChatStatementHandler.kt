/*
 * Callback that forwards each ChatStatement it receives to onChatStatementAdded on the handler
 * bound at construction.
 */
package com.daldario.cloud.ui.messenger

import com.daldario.cloud.core.model.ChatStatement

internal class ChatStatementHandler(
    private val handler: MessengerChatUIHandler
) : (ChatStatement) -> Unit {
    override fun invoke(statement: ChatStatement) {
        handler.onChatStatementAdded(statement)
    }
}
