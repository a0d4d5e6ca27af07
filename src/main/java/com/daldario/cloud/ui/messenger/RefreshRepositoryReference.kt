/*
 * Exposes MessengerChatUIHandler.refreshRepository as a list-consuming function value, so the
 * handler can be passed as a callback.
 */
package com.daldario.cloud.ui.messenger

import com.daldario.cloud.ui.structure.elements.ChatElement

internal class RefreshRepositoryReference(private val handler: MessengerChatUIHandler) : (List<ChatElement>) -> Unit {
    override fun invoke(statements: List<ChatElement>) {
        handler.refreshRepository(statements)
    }
}
