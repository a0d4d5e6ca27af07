/*
 * Adapts MessengerChatUIHandler.addAtTop into a list-consuming function, so the handler can be
 * passed as a callback.
 */
package com.daldario.cloud.ui.messenger

import com.daldario.cloud.ui.structure.elements.ChatElement

internal class AddAtTopReference(private val handler: MessengerChatUIHandler) : (List<ChatElement>) -> Unit {
    override fun invoke(statements: List<ChatElement>) {
        handler.addAtTop(statements)
    }
}
